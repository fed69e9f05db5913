/*
 * Connects ConsortiumTypePersonActivity to its layout. bind finds the required grpTypePerson view,
 * stores it in the target's field, and routes btnNext clicks to nextButtonTouched. unbind clears
 * the stored group reference.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class ConsortiumTypePersonActivity$$ViewBinder<T extends ConsortiumTypePersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grpTypePerson, "field 'grpTypePerson'");
    target.grpTypePerson = finder.castView(view, R.id.grpTypePerson, "field 'grpTypePerson'");
    view = finder.findRequiredView(source, R.id.btnNext, "method 'nextButtonTouched'");
    // The debouncing listener collapses taps that come in quick succession, so they do not each
    // reach nextButtonTouched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonTouched();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.grpTypePerson = null;
  }
}
