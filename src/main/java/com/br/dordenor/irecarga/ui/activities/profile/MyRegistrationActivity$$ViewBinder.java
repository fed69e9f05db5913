/*
 * Binds etIdentity to the target and sends debounced btnNext taps to nextButtonTouched. unbind
 * clears only etIdentity and leaves the listener on btnNext attached.
 */
package com.br.dordenor.irecarga.ui.activities.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class MyRegistrationActivity$$ViewBinder<T extends MyRegistrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etIdentity, "field 'etIdentity'");
    target.etIdentity = finder.castView(view, R.id.etIdentity, "field 'etIdentity'");
    // btnNext is looked up only to attach the click listener; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.btnNext, "method 'nextButtonTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextButtonTouched();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etIdentity = null;
  }
}
