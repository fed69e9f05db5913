/*
 * Butter Knife binder for LoginActivity. bind assigns the email and password fields and the
 * save-password checkbox. It also attaches click handlers that forward the login, sign-up and
 * forgot-password buttons to the activity's matching methods.
 */
package com.br.dordenor.irecarga.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.cbSavePassword, "field 'cbSavePassword'");
    target.cbSavePassword = finder.castView(view, R.id.cbSavePassword, "field 'cbSavePassword'");
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'loginButtonTouched'");
    // Each button gets a DebouncingOnClickListener, which drops a further click that arrives
    // before the previous one has finished being dispatched on the main thread, so a quick double
    // tap calls loginButtonTouched once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.loginButtonTouched();
        }
      });
    view = finder.findRequiredView(source, R.id.btnSignUp, "method 'signUpButtonTouched'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.signUpButtonTouched();
        }
      });
    view = finder.findRequiredView(source, R.id.btnForgotPassword, "method 'forgotPasswordButtonTouched'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.forgotPasswordButtonTouched();
        }
      });
  }

  /**
   * Nulls only the three fields. The buttons are never stored in fields, so their listeners remain
   * on the views.
   */
  @Override public void unbind(T target) {
    target.etEmail = null;
    target.etPassword = null;
    target.cbSavePassword = null;
  }
}
