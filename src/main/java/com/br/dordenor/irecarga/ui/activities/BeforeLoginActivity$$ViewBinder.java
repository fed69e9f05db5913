/*
 * Butter Knife binder for BeforeLoginActivity. bind looks up nine required LinearLayouts in the
 * source view tree and assigns them to the activity's same-named fields, and unbind nulls those
 * fields again. The activity calls ButterKnife.bind(this) after setContentView, which routes here
 * with the activity as both target and source.
 */
package com.br.dordenor.irecarga.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

// Generated code from Butter Knife. Do not modify!
public class BeforeLoginActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.BeforeLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the field if its id is absent from the
    // inflated layout, so every id here must exist in activity_before_login. castView then casts
    // the view to the field's declared LinearLayout type.
    view = finder.findRequiredView(source, R.id.LinearLayoutRecarga, "field 'LinearLayoutRecarga'");
    target.LinearLayoutRecarga = finder.castView(view, R.id.LinearLayoutRecarga, "field 'LinearLayoutRecarga'");
    view = finder.findRequiredView(source, R.id.LinearLayoutConsorcio, "field 'LinearLayoutConsorcio'");
    target.LinearLayoutConsorcio = finder.castView(view, R.id.LinearLayoutConsorcio, "field 'LinearLayoutConsorcio'");
    view = finder.findRequiredView(source, R.id.LinearLayoutChip, "field 'LinearLayoutChip'");
    target.LinearLayoutChip = finder.castView(view, R.id.LinearLayoutChip, "field 'LinearLayoutChip'");
    view = finder.findRequiredView(source, R.id.LinearLayoutPagamentoContas, "field 'LinearLayoutPagamentoContas'");
    target.LinearLayoutPagamentoContas = finder.castView(view, R.id.LinearLayoutPagamentoContas, "field 'LinearLayoutPagamentoContas'");
    view = finder.findRequiredView(source, R.id.LinearLayoutConsulta, "field 'LinearLayoutConsulta'");
    target.LinearLayoutConsulta = finder.castView(view, R.id.LinearLayoutConsulta, "field 'LinearLayoutConsulta'");
    view = finder.findRequiredView(source, R.id.LinearLayoutTransferirDinheiro, "field 'LinearLayoutTransferirDinheiro'");
    target.LinearLayoutTransferirDinheiro = finder.castView(view, R.id.LinearLayoutTransferirDinheiro, "field 'LinearLayoutTransferirDinheiro'");
    view = finder.findRequiredView(source, R.id.LinearLayoutCartaoPrepago, "field 'LinearLayoutCartaoPrepago'");
    target.LinearLayoutCartaoPrepago = finder.castView(view, R.id.LinearLayoutCartaoPrepago, "field 'LinearLayoutCartaoPrepago'");
    view = finder.findRequiredView(source, R.id.LinearLayoutGestaoGastos, "field 'LinearLayoutGestaoGastos'");
    target.LinearLayoutGestaoGastos = finder.castView(view, R.id.LinearLayoutGestaoGastos, "field 'LinearLayoutGestaoGastos'");
    view = finder.findRequiredView(source, R.id.LinearLayoutBloqueioCartao, "field 'LinearLayoutBloqueioCartao'");
    target.LinearLayoutBloqueioCartao = finder.castView(view, R.id.LinearLayoutBloqueioCartao, "field 'LinearLayoutBloqueioCartao'");
  }

  /**
   * Clears the same nine fields that bind set, dropping the activity's references to the views.
   * Only the fields are touched, so click listeners set in the activity's init stay on the views.
   */
  @Override public void unbind(T target) {
    target.LinearLayoutRecarga = null;
    target.LinearLayoutConsorcio = null;
    target.LinearLayoutChip = null;
    target.LinearLayoutPagamentoContas = null;
    target.LinearLayoutConsulta = null;
    target.LinearLayoutTransferirDinheiro = null;
    target.LinearLayoutCartaoPrepago = null;
    target.LinearLayoutGestaoGastos = null;
    target.LinearLayoutBloqueioCartao = null;
  }
}
