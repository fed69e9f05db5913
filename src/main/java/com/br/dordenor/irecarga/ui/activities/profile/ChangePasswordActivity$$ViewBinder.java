/*
 * Looks up each bound view of a ChangePasswordActivity by resource id, casts it to the field's
 * declared type and stores it on the activity, then wires the save button's click to
 * registerPasswordButtonTouched; unbind clears the same six fields.
 */
package com.br.dordenor.irecarga.ui.activities.profile;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.profile.ChangePasswordActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the description string, when the id is absent from the
   * layout, so a missing view fails at bind time rather than surfacing later as a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etCurrentPassword, "field 'etCurrentPassword'");
    target.etCurrentPassword = finder.castView(view, R.id.etCurrentPassword, "field 'etCurrentPassword'");
    view = finder.findRequiredView(source, R.id.etConfirmIdentity, "field 'etConfirmIdentity'");
    target.etConfirmIdentity = finder.castView(view, R.id.etConfirmIdentity, "field 'etConfirmIdentity'");
    view = finder.findRequiredView(source, R.id.etIdentity, "field 'etIdentity'");
    target.etIdentity = finder.castView(view, R.id.etIdentity, "field 'etIdentity'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.etConfirmPassword, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.etConfirmPassword, "field 'etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'registerPasswordButtonTouched'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap on save triggers one registerPasswordButtonTouched call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.registerPasswordButtonTouched();
        }
      });
  }

  /**
   * Nulling the fields releases the activity's references to its views; the click listener remains
   * set on the button view itself.
   */
  @Override public void unbind(T target) {
    target.etCurrentPassword = null;
    target.etConfirmIdentity = null;
    target.etIdentity = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btnSave = null;
  }
}
