/*
 * Connects the company-value screen's layout to its activity. bind looks up the company grid and
 * the value field, stores them in the activity's fields, and sends taps on the next button to
 * nextButtonTouched through a debouncing listener. unbind clears both fields. findRequiredView
 * throws during bind if a view id is missing from the inflated layout, so renaming an id breaks
 * the screen as soon as it opens.
 */
package com.br.dordenor.irecarga.ui.activities.features.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class RechargeCompanyValueActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeCompanyValueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvCompanies, "field 'rvCompanies'");
    target.rvCompanies = finder.castView(view, R.id.rvCompanies, "field 'rvCompanies'");
    view = finder.findRequiredView(source, R.id.etValue, "field 'etValue'");
    target.etValue = finder.castView(view, R.id.etValue, "field 'etValue'");
    view = finder.findRequiredView(source, R.id.btnNext, "method 'nextButtonTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.nextButtonTouched();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvCompanies = null;
    target.etValue = null;
  }
}
