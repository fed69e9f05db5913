/*
 * Binds the summary activity's view fields to views in its layout by id, and makes taps on btnNext
 * call the activity's nextButtonTouched. Each lookup in bind is required, so every id must exist
 * in the source view hierarchy. The ids and field names here must match the @Bind and @OnClick
 * annotations on the activity. unbind clears the same fields that bind filled, and no others.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.components.StateEditText;

public class ConsortiumSummaryActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumSummaryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id with findRequiredView, then casts the result to the target field's type with
   * castView. The quoted description names the field or method, and it is what the failure message
   * reports if a view is missing or has the wrong type. The order of the fields does not matter,
   * but every id listed must be present.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPlan, "field 'tvPlan'");
    target.tvPlan = finder.castView(view, R.id.tvPlan, "field 'tvPlan'");
    view = finder.findRequiredView(source, R.id.tvParticipantQuantity, "field 'tvParticipantQuantity'");
    target.tvParticipantQuantity = finder.castView(view, R.id.tvParticipantQuantity, "field 'tvParticipantQuantity'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tvProductValue, "field 'tvProductValue'");
    target.tvProductValue = finder.castView(view, R.id.tvProductValue, "field 'tvProductValue'");
    view = finder.findRequiredView(source, R.id.tvDeadline, "field 'tvDeadline'");
    target.tvDeadline = finder.castView(view, R.id.tvDeadline, "field 'tvDeadline'");
    view = finder.findRequiredView(source, R.id.tvValueInstallment, "field 'tvValueInstallment'");
    target.tvValueInstallment = finder.castView(view, R.id.tvValueInstallment, "field 'tvValueInstallment'");
    view = finder.findRequiredView(source, R.id.tvCPF, "field 'tvCPF'");
    target.tvCPF = finder.castView(view, R.id.tvCPF, "field 'tvCPF'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvBirthdate, "field 'tvBirthdate'");
    target.tvBirthdate = finder.castView(view, R.id.tvBirthdate, "field 'tvBirthdate'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvCellPhone, "field 'tvCellPhone'");
    target.tvCellPhone = finder.castView(view, R.id.tvCellPhone, "field 'tvCellPhone'");
    view = finder.findRequiredView(source, R.id.tvProductValueAccession, "field 'tvProductValueAccession'");
    target.tvProductValueAccession = finder.castView(view, R.id.tvProductValueAccession, "field 'tvProductValueAccession'");
    view = finder.findRequiredView(source, R.id.tvValueInstallmentAccession, "field 'tvValueInstallmentAccession'");
    target.tvValueInstallmentAccession = finder.castView(view, R.id.tvValueInstallmentAccession, "field 'tvValueInstallmentAccession'");
    view = finder.findRequiredView(source, R.id.etPin, "field 'etPin'");
    target.etPin = finder.castView(view, R.id.etPin, "field 'etPin'");
    // The button gets no field of its own, only a listener. DebouncingOnClickListener drops taps
    // that arrive in quick succession after an accepted one, so a double tap sends one
    // nextButtonTouched and not two proposals.
    view = finder.findRequiredView(source, R.id.btnNext, "method 'nextButtonTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.nextButtonTouched();
      }
    });
  }

  /**
   * Clears exactly the 15 fields that bind filled, so the activity keeps no view references after
   * unbinding. The click listener set on btnNext stays attached to that view.
   */
  @Override public void unbind(T target) {
    target.tvPlan = null;
    target.tvParticipantQuantity = null;
    target.tvType = null;
    target.tvProductName = null;
    target.tvProductValue = null;
    target.tvDeadline = null;
    target.tvValueInstallment = null;
    target.tvCPF = null;
    target.tvName = null;
    target.tvBirthdate = null;
    target.tvEmail = null;
    target.tvCellPhone = null;
    target.tvProductValueAccession = null;
    target.tvValueInstallmentAccession = null;
    target.etPin = null;
  }
}
