/*
 * Connects SalesHistoryActivity's annotated fields and search handler to its inflated layout. bind
 * looks up both date fields and the search button by id and fails if any is missing, and unbind
 * clears the two field references.
 */
package com.br.dordenor.irecarga.ui.activities.features.sales;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class SalesHistoryActivity$$ViewBinder<T extends SalesHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etStart, "field 'etStart'");
    target.etStart = finder.castView(view, R.id.etStart, "field 'etStart'");
    view = finder.findRequiredView(source, R.id.etEnd, "field 'etEnd'");
    target.etEnd = finder.castView(view, R.id.etEnd, "field 'etEnd'");
    view = finder.findRequiredView(source, R.id.btnSearch, "method 'buttonSearchTouched'");
    // The click reaches buttonSearchTouched through a DebouncingOnClickListener, which filters out
    // rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSearchTouched();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etStart = null;
    target.etEnd = null;
  }
}
