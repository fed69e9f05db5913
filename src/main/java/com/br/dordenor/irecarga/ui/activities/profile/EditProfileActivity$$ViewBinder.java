/*
 * Wires EditProfileActivity's views to its layout. bind looks up ten required views by id and
 * stores them into the target's fields, then attaches debounced click listeners to three buttons
 * that call the target's save, change-PIN and change-password handlers. unbind clears the ten view
 * fields afterwards, and the click listeners stay on their views.
 */
package com.br.dordenor.irecarga.ui.activities.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class EditProfileActivity$$ViewBinder<T extends EditProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. findRequiredView fails with the given description when the layout
    // lacks the id, so every view named here must exist in the bound layout.
    View view;
    // castView casts to the field's declared type (EditText, StateMaskedEditText or
    // StateEditText), so a layout view of another type fails here rather than later.
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etIdentity, "field 'etIdentity'");
    target.etIdentity = finder.castView(view, R.id.etIdentity, "field 'etIdentity'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etZipCode, "field 'etZipCode'");
    target.etZipCode = finder.castView(view, R.id.etZipCode, "field 'etZipCode'");
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.etNeighborhood, "field 'etNeighborhood'");
    target.etNeighborhood = finder.castView(view, R.id.etNeighborhood, "field 'etNeighborhood'");
    view = finder.findRequiredView(source, R.id.etComplement, "field 'etComplement'");
    target.etComplement = finder.castView(view, R.id.etComplement, "field 'etComplement'");
    view = finder.findRequiredView(source, R.id.etCity, "field 'etCity'");
    target.etCity = finder.castView(view, R.id.etCity, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.etState, "field 'etState'");
    target.etState = finder.castView(view, R.id.etState, "field 'etState'");
    view = finder.findRequiredView(source, R.id.btnSave, "method 'btnSaveProfileTouched'");
    // DebouncingOnClickListener ignores taps that arrive too close together, so a quick double tap
    // on save does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveProfileTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnChangePin, "method 'btnChangePinTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChangePinTouched();
      }
    });
    view = finder.findRequiredView(source, R.id.btnChangeUserPassword, "method 'btnbtnChangeUserPasswordTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnbtnChangeUserPasswordTouched();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the three listeners set in bind remain attached to
    // their views.
    target.etName = null;
    target.etIdentity = null;
    target.etEmail = null;
    target.etPhone = null;
    target.etZipCode = null;
    target.etAddress = null;
    target.etNeighborhood = null;
    target.etComplement = null;
    target.etCity = null;
    target.etState = null;
  }
}
