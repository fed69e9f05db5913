/*
 * Binds the required rvVouchers RecyclerView from the layout into VoucherSearchListActivity's
 * field on bind and sets it back to null on unbind; no click listeners are attached here.
 */
package com.br.dordenor.irecarga.ui.activities.features.voucher;

import android.view.View;

import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class VoucherSearchListActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvVouchers, "field 'rvVouchers'");
    target.rvVouchers = finder.castView(view, R.id.rvVouchers, "field 'rvVouchers'");
  }

  @Override
  public void unbind(T target) {
    target.rvVouchers = null;
  }
}
