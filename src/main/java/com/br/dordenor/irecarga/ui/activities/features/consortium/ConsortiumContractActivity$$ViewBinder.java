/*
 * Binds the views that ConsortiumContractActivity needs. bind finds the web view and casts it into
 * the target's wvQuery field, then sets a listener on the share button that calls
 * shareButtonTouched. unbind clears only the web view field.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class ConsortiumContractActivity$$ViewBinder<T extends ConsortiumContractActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wvQuery, "field 'wvQuery'");
    target.wvQuery = finder.castView(view, R.id.wvQuery, "field 'wvQuery'");
    view = finder.findRequiredView(source, R.id.btnShare, "method 'shareButtonTouched'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the share
    // chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareButtonTouched();
      }
    });
  }

  /**
   * Only the field is released; the share button keeps the listener set in bind.
   */
  @Override public void unbind(T target) {
    target.wvQuery = null;
  }
}
