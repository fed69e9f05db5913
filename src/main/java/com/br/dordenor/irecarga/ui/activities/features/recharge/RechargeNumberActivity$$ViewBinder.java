/*
 * Connects the phone-number screen's layout to its activity. bind stores the area-code and phone
 * fields in the activity and sends next-button taps to buttonNextStepTouched through a debouncing
 * listener that drops rapid repeat taps. A missing view id makes findRequiredView throw during
 * bind.
 */
package com.br.dordenor.irecarga.ui.activities.features.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class RechargeNumberActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etDDD, "field 'etDDD'");
    target.etDDD = finder.castView(view, R.id.etDDD, "field 'etDDD'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btnNext, "method 'buttonNextStepTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.buttonNextStepTouched();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.etDDD = null;
    target.etPhone = null;
  }
}
