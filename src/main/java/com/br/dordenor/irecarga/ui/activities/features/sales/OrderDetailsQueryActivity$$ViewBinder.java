/*
 * Wires the sales query screen's views into its activity: bind looks up the web view and share
 * button in the source and assigns or hooks them, and unbind clears the web view field.
 */
package com.br.dordenor.irecarga.ui.activities.features.sales;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class OrderDetailsQueryActivity$$ViewBinder<T extends OrderDetailsQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.wvQuery, "field 'wvQuery'");
    target.wvQuery = finder.castView(view, R.id.wvQuery, "field 'wvQuery'");
    view = finder.findRequiredView(source, R.id.btnShare, "method 'shareButtonTouched'");
    // The debouncing listener filters out clicks that arrive together, so one tap burst calls
    // shareButtonTouched once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareButtonTouched();
      }
    });
  }

  @Override public void unbind(T target) {
    target.wvQuery = null;
  }
}
