/*
 * Connects DepositExtractListActivity to its layout. bind looks up the required deposits
 * RecyclerView by id, failing if the layout lacks it, and stores it on the activity. unbind clears
 * that reference.
 */
package com.br.dordenor.irecarga.ui.activities.features.deposit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class DepositExtractListActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvDeposits, "field 'rvDeposits'");
    target.rvDeposits = finder.castView(view, R.id.rvDeposits, "field 'rvDeposits'");
  }

  @Override
  public void unbind(T target) {
    target.rvDeposits = null;
  }
}
