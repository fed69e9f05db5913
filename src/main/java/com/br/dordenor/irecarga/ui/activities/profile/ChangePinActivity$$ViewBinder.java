/*
 * Connects the change-PIN screen's layout views to the fields of a ChangePinActivity and routes
 * taps on the save button to its registerPinButtonTouched method. bind looks up each view by id
 * from the source and stores it in the matching target field; unbind sets those fields back to
 * null.
 */
package com.br.dordenor.irecarga.ui.activities.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.components.StateEditText;

public class ChangePinActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.profile.ChangePinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the description string
    // names the field in that error; castView then casts to each field's declared type.
    view = (View) finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = (View) finder.findRequiredView(source, R.id.etConfirmIdentity, "field 'etConfirmIdentity'");
    target.etConfirmIdentity = finder.castView(view, R.id.etConfirmIdentity, "field 'etConfirmIdentity'");
    view = (View) finder.findRequiredView(source, R.id.etIdentity, "field 'etIdentity'");
    target.etIdentity = finder.castView(view, R.id.etIdentity, "field 'etIdentity'");
    view = (View) finder.findRequiredView(source, R.id.etPin, "field 'etPin'");
    target.etPin = finder.castView(view, R.id.etPin, "field 'etPin'");
    view = (View) finder.findRequiredView(source, R.id.etConfirmPin, "field 'etConfirmPin'");
    target.etConfirmPin = finder.castView(view, R.id.etConfirmPin, "field 'etConfirmPin'");
    view = (View) finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'registerPinButtonTouched'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    // The listener is set on the same view as btnSave. DebouncingOnClickListener calls doClick,
    // which forwards to the activity's registerPinButtonTouched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.registerPinButtonTouched();
      }
    });
  }

  /**
   * Only the six field references are cleared; the click listener set in bind is left on the
   * button view.
   */
  @Override public void unbind(T target) {
    target.etPassword = null;
    target.etConfirmIdentity = null;
    target.etIdentity = null;
    target.etPin = null;
    target.etConfirmPin = null;
    target.btnSave = null;
  }
}
