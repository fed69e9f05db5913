package com.br.dordenor.irecarga.ui.activities.features.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

/**
 * Wires the info texts, etPin and btnConfirm to this screen's fields and btnConfirm to
 * buttonConfirmRechargeTouched.
 */
public class RechargePinActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.features.recharge.RechargePinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRechargeInfo, "field 'tvRechargeInfo'");
    target.tvRechargeInfo = finder.castView(view, R.id.tvRechargeInfo, "field 'tvRechargeInfo'");
    view = finder.findRequiredView(source, R.id.tvRechargeValue, "field 'tvRechargeValue'");
    target.tvRechargeValue = finder.castView(view, R.id.tvRechargeValue, "field 'tvRechargeValue'");
    view = finder.findRequiredView(source, R.id.etPin, "field 'etPin'");
    target.etPin = finder.castView(view, R.id.etPin, "field 'etPin'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'buttonConfirmRechargeTouched'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    // Debouncing drops rapid repeat taps, so a double tap cannot send the recharge twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.buttonConfirmRechargeTouched();
      }
    });
  }

  /**
   * Only the fields are cleared; the btnConfirm listener stays attached.
   */
  @Override public void unbind(T target) {
    target.tvRechargeInfo = null;
    target.tvRechargeValue = null;
    target.etPin = null;
    target.btnConfirm = null;
  }
}
