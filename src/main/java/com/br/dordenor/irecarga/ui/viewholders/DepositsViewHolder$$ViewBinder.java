/*
 * Wires a DepositsViewHolder to its row layout. bind takes a payment-status image and three text
 * views by id from the source view through the ButterKnife Finder, casts each and assigns it to
 * the holder's field of the same name, and unbind sets all four back to null. The holder's fields
 * being protected and in the same package is what allows these direct assignments.
 */
package com.br.dordenor.irecarga.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class DepositsViewHolder$$ViewBinder<T extends com.br.dordenor.irecarga.ui.viewholders.DepositsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, and the first missing id or wrongly typed view ends binding with a
   * message naming that field, so the remaining fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPaymentStatus, "field 'ivPaymentStatus'");
    target.ivPaymentStatus = (ImageView) finder.castView(view, R.id.ivPaymentStatus, "field 'ivPaymentStatus'");
    view = finder.findRequiredView(source, R.id.tvPaymentForm, "field 'tvPaymentForm'");
    target.tvPaymentForm = (TextView) finder.castView(view, R.id.tvPaymentForm, "field 'tvPaymentForm'");
    view = finder.findRequiredView(source, R.id.tvDepositId, "field 'tvDepositId'");
    target.tvDepositId = (TextView) finder.castView(view, R.id.tvDepositId, "field 'tvDepositId'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
  }

  /**
   * Clears all four references, so the holder's getters return null until it is bound again.
   */
  @Override public void unbind(T target) {
    target.ivPaymentStatus = null;
    target.tvPaymentForm = null;
    target.tvDepositId = null;
    target.tvDate = null;
  }
}
