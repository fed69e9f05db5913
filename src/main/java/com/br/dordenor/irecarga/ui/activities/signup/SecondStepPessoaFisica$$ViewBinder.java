/*
 * Looks up each input view of the individual-person signup layout by id and assigns it to the
 * matching field of the activity, then routes taps on the sign-up button to btnSignupTouched. The
 * activity's onCreate triggers bind through ButterKnife.bind(this) after setContentView, so the
 * views exist before the lookup. unbind clears the same seventeen fields that bind fills. The
 * button itself is never stored in a field.
 */
package com.br.dordenor.irecarga.ui.activities.signup;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.common.components.StateMaskedEditText;

public class SecondStepPessoaFisica$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.signup.SecondStepPessoaFisica> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose views are searched, here the activity itself. Each findRequiredView
   * fails with the quoted description if the id is absent from the layout, so removing or renaming
   * an id in the XML breaks the screen at startup rather than leaving a null field. castView then
   * casts to the field's type, using the same description if the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (StateEditText) finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etLastName, "field 'etLastName'");
    target.etLastName = (StateEditText) finder.castView(view, R.id.etLastName, "field 'etLastName'");
    view = finder.findRequiredView(source, R.id.etCPF, "field 'etCPF'");
    target.etCPF = (StateMaskedEditText) finder.castView(view, R.id.etCPF, "field 'etCPF'");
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
    // The layout id is etNumber but the field is etAddressNumber, so the description names the
    // field and the id differs. Renaming either side means editing this pair and the @Bind
    // annotation together.
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etAddressNumber'");
    target.etAddressNumber = (StateEditText) finder.castView(view, R.id.etNumber, "field 'etAddressNumber'");
    view = finder.findRequiredView(source, R.id.cbTerms, "field 'cbTerms'");
    target.cbTerms = (CheckBox) finder.castView(view, R.id.cbTerms, "field 'cbTerms'");
    view = finder.findRequiredView(source, R.id.cbReceiveEmail, "field 'cbReceiveEmail'");
    target.cbReceiveEmail = (CheckBox) finder.castView(view, R.id.cbReceiveEmail, "field 'cbReceiveEmail'");
    // The button is looked up only to attach a listener. The description therefore names the
    // method it calls rather than a field.
    view = finder.findRequiredView(source, R.id.btnSignUp, "method 'btnSignupTouched'");
    // The debouncing listener is used instead of a plain OnClickListener so a quick double tap
    // does not start two account-creation attempts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // This forwards to the activity, which passes the current connectivity state to the
        // presenter's attemptToCreateAccount.
        target.btnSignupTouched();
      }
    });
  }

  /**
   * After this, every bound field is null, so activity methods that read them, such as
   * getUserInput or highlightFields, must not run. The button's listener is not removed here.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etLastName = null;
    target.etCPF = null;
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
