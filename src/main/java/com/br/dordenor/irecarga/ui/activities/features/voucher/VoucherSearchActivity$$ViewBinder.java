/*
 * Wires VoucherSearchActivity to its layout: bind puts the required DDD and phone fields into the
 * target and sends btnNext clicks to buttonSearchTouched, while unbind drops the two field
 * references.
 */
package com.br.dordenor.irecarga.ui.activities.features.voucher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class VoucherSearchActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etDDD, "field 'etDDD'");
    target.etDDD = finder.castView(view, R.id.etDDD, "field 'etDDD'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btnNext, "method 'buttonSearchTouched'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a single tap
    // reaches buttonSearchTouched once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.buttonSearchTouched();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays attached to btnNext.
    target.etDDD = null;
    target.etPhone = null;
  }
}
