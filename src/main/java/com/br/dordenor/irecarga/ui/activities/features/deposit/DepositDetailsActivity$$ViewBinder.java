/*
 * Connects DepositDetailsActivity to its layout. bind finds ten required views by id, casts each
 * to the type of the matching target field and stores it. unbind sets the same ten fields back to
 * null. A view missing from the layout makes findRequiredView fail, and the error names the field
 * from the description string passed in.
 */
package com.br.dordenor.irecarga.ui.activities.features.deposit;

import android.view.View;

import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class DepositDetailsActivity$$ViewBinder<T extends DepositDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvFinalCash, "field 'tvFinalCash'");
    // castView converts the found View to the declared type of the field, TextView here. It fails
    // with the same description if the types do not match.
    target.tvFinalCash = finder.castView(view, R.id.tvFinalCash, "field 'tvFinalCash'");
    view = finder.findRequiredView(source, R.id.tvInitialCash, "field 'tvInitialCash'");
    target.tvInitialCash = finder.castView(view, R.id.tvInitialCash, "field 'tvInitialCash'");
    view = finder.findRequiredView(source, R.id.tvPaymentStatus, "field 'tvPaymentStatus'");
    target.tvPaymentStatus = finder.castView(view, R.id.tvPaymentStatus, "field 'tvPaymentStatus'");
    view = finder.findRequiredView(source, R.id.tvPaymentForm, "field 'tvPaymentForm'");
    target.tvPaymentForm = finder.castView(view, R.id.tvPaymentForm, "field 'tvPaymentForm'");
    view = finder.findRequiredView(source, R.id.tvNumDeposito, "field 'tvNumDeposito'");
    target.tvNumDeposito = finder.castView(view, R.id.tvNumDeposito, "field 'tvNumDeposito'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvData, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tvData, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tvHour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tvHour, "field 'tvHour'");
    // The layout id container_cash fills the field named cashContainer, so the id and the field
    // name differ here.
    view = finder.findRequiredView(source, R.id.container_cash, "field 'cashContainer'");
    target.cashContainer = finder.castView(view, R.id.container_cash, "field 'cashContainer'");
  }

  /**
   * Clears every field set in bind, so the activity no longer holds the views; any read of them
   * after this gets null.
   */
  @Override
  public void unbind(T target) {
    target.tvFinalCash = null;
    target.tvInitialCash = null;
    target.tvPaymentStatus = null;
    target.tvPaymentForm = null;
    target.tvNumDeposito = null;
    target.tvValue = null;
    target.tvUserName = null;
    target.tvData = null;
    target.tvHour = null;
    target.cashContainer = null;
  }
}
