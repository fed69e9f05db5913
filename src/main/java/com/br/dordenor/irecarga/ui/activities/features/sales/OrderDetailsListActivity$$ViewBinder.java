/*
 * Assigns OrderDetailsListActivity.rvOrders from the view with id rvOrders during bind. It fails
 * if that view is missing or is not a RecyclerView, and sets the field back to null on unbind.
 */
package com.br.dordenor.irecarga.ui.activities.features.sales;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;

public class OrderDetailsListActivity$$ViewBinder<T extends OrderDetailsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvOrders, "field 'rvOrders'");
    target.rvOrders = finder.castView(view, R.id.rvOrders, "field 'rvOrders'");
  }

  @Override public void unbind(T target) {
    target.rvOrders = null;
  }
}
