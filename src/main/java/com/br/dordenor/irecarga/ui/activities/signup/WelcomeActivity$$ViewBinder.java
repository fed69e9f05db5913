/*
 * Wires WelcomeActivity's start button to startButtonTouched: bind finds the button and sets a
 * debouncing click listener that calls the target, and unbind has nothing to release.
 */
package com.br.dordenor.irecarga.ui.activities.signup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class WelcomeActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.signup.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout has no btnStart; the string names the bound
    // method in that failure.
    view = (View) finder.findRequiredView(source, R.id.btnStart, "method 'startButtonTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startButtonTouched();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
