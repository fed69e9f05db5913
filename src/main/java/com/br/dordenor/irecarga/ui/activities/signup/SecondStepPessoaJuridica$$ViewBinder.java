/*
 * Finds each widget of the company sign-up screen by its layout id, casts it to the type of the
 * matching field on the target activity, and stores it there. It also routes taps on the sign-up
 * button to the target's btnSignupTouched. bind must run after the layout has been set, because
 * findRequiredView throws when an id is absent. unbind later clears every field that bind filled.
 */
package com.br.dordenor.irecarga.ui.activities.signup;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.common.components.StateMaskedEditText;

/**
 * T is bounded to SecondStepPessoaJuridica so the protected fields can be assigned directly, which
 * works only because both classes are in the same package.
 */
public class SecondStepPessoaJuridica$$ViewBinder<T extends SecondStepPessoaJuridica> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that finder searches, here the activity itself. Each quoted description
   * only appears in the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etCompanyName, "field 'etCompanyName'");
    target.etCompanyName = (StateEditText) finder.castView(view, R.id.etCompanyName, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.etTradingName, "field 'etTradingName'");
    target.etTradingName = (StateEditText) finder.castView(view, R.id.etTradingName, "field 'etTradingName'");
    view = finder.findRequiredView(source, R.id.etCNPJ, "field 'etCNPJ'");
    target.etCNPJ = (StateMaskedEditText) finder.castView(view, R.id.etCNPJ, "field 'etCNPJ'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (StateMaskedEditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = (StateEditText) finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etConfirmEmail, "field 'etConfirmEmail'");
    target.etConfirmEmail = (StateEditText) finder.castView(view, R.id.etConfirmEmail, "field 'etConfirmEmail'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = (StateEditText) finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.etConfirmPassword, "field 'etConfirmPassword'");
    target.etConfirmPassword = (StateEditText) finder.castView(view, R.id.etConfirmPassword, "field 'etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.etZipCode, "field 'etZipCode'");
    target.etZipCode = (StateMaskedEditText) finder.castView(view, R.id.etZipCode, "field 'etZipCode'");
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = (StateEditText) finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.etComplement, "field 'etComplement'");
    target.etComplement = (StateEditText) finder.castView(view, R.id.etComplement, "field 'etComplement'");
    view = finder.findRequiredView(source, R.id.etCity, "field 'etCity'");
    target.etCity = (StateEditText) finder.castView(view, R.id.etCity, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.etState, "field 'etState'");
    target.etState = (StateEditText) finder.castView(view, R.id.etState, "field 'etState'");
    view = finder.findRequiredView(source, R.id.etNeighborhood, "field 'etNeighborhood'");
    target.etNeighborhood = (StateEditText) finder.castView(view, R.id.etNeighborhood, "field 'etNeighborhood'");
    // The layout id is etNumber but the field is etAddressNumber, so a rename must change the
    // annotation id and this pair of lines together.
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etAddressNumber'");
    target.etAddressNumber = (StateEditText) finder.castView(view, R.id.etNumber, "field 'etAddressNumber'");
    view = finder.findRequiredView(source, R.id.cbTerms, "field 'cbTerms'");
    target.cbTerms = (CheckBox) finder.castView(view, R.id.cbTerms, "field 'cbTerms'");
    view = finder.findRequiredView(source, R.id.cbReceiveEmail, "field 'cbReceiveEmail'");
    target.cbReceiveEmail = (CheckBox) finder.castView(view, R.id.cbReceiveEmail, "field 'cbReceiveEmail'");
    // The button itself is not kept in a field. Only its listener is attached, and the description
    // names the method that handles the tap.
    view = finder.findRequiredView(source, R.id.btnSignUp, "method 'btnSignupTouched'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.btnSignupTouched();
        }
      });
  }

  /**
   * Nulls each bound field so the target no longer references its views. The click listener stays
   * on the button and still points at the target.
   */
  @Override public void unbind(T target) {
    target.etCompanyName = null;
    target.etTradingName = null;
    target.etCNPJ = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etConfirmEmail = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.etZipCode = null;
    target.etAddress = null;
    target.etComplement = null;
    target.etCity = null;
    target.etState = null;
    target.etNeighborhood = null;
    target.etAddressNumber = null;
    target.cbTerms = null;
    target.cbReceiveEmail = null;
  }
}
