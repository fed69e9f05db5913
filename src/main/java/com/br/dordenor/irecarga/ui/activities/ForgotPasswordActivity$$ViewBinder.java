/*
 * Connects ForgotPasswordActivity to its inflated layout. bind stores the etEmail view in the
 * activity and makes a btnSend click call sendButtonTouched; unbind drops the field reference.
 * Both ids must exist in the layout.
 */
package com.br.dordenor.irecarga.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class ForgotPasswordActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    // btnSend is not kept; its debounced listener ignores rapid repeat taps.
    view = finder.findRequiredView(source, R.id.btnSend, "method 'sendButtonTouched'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sendButtonTouched();
        }
      });
  }

  @Override public void unbind(T target) {
    target.etEmail = null;
  }
}
