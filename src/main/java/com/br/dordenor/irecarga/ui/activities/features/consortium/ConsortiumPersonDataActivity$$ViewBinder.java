/*
 * Wires the consortium person-data screen to its layout. Each annotated field receives the view
 * found under the same id, cast to the field's declared type. btnNext gets a click listener that
 * calls nextButtonTouched on the activity. bind must run after the layout is inflated, because
 * each lookup reads the source view tree. unbind then nulls the fields, so the activity no longer
 * holds those views.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.components.StateEditText;

/**
 * Binds the activity's annotated views and the btnNext click handler.
 */
public class ConsortiumPersonDataActivity$$ViewBinder<T extends ConsortiumPersonDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id must exist in the inflated layout; findRequiredView fails binding if one is
    // missing.
    view = finder.findRequiredView(source, R.id.etCPF, "field 'etCPF'");
    // castView checks the found view against StateEditText. A layout that uses a different view
    // class for this id fails binding, and the error names the field description.
    target.etCPF = finder.<StateEditText>castView(view, R.id.etCPF, "field 'etCPF'");
    view = finder.findRequiredView(source, R.id.etRG, "field 'etRG'");
    target.etRG = finder.<StateEditText>castView(view, R.id.etRG, "field 'etRG'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.<StateEditText>castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etBirthdate, "field 'etBirthdate'");
    target.etBirthdate = finder.<StateEditText>castView(view, R.id.etBirthdate, "field 'etBirthdate'");
    view = finder.findRequiredView(source, R.id.etMaritalStatus, "field 'etMaritalStatus'");
    target.etMaritalStatus = finder.<StateEditText>castView(view, R.id.etMaritalStatus, "field 'etMaritalStatus'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.<StateEditText>castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etCellPhone, "field 'etCellPhone'");
    target.etCellPhone = finder.<StateEditText>castView(view, R.id.etCellPhone, "field 'etCellPhone'");
    view = finder.findRequiredView(source, R.id.grpGender, "field 'grpGender'");
    // The group and its two buttons are bound separately. The activity selects a gender through
    // the group's check call, which fires the group's change listener rather than relying on the
    // button fields.
    target.grpGender = finder.<RadioGroup>castView(view, R.id.grpGender, "field 'grpGender'");
    view = finder.findRequiredView(source, R.id.rdbFemale, "field 'rdbFemale'");
    target.rdbFemale = finder.<RadioButton>castView(view, R.id.rdbFemale, "field 'rdbFemale'");
    view = finder.findRequiredView(source, R.id.rdbMale, "field 'rdbMale'");
    target.rdbMale = finder.<RadioButton>castView(view, R.id.rdbMale, "field 'rdbMale'");
    view = finder.findRequiredView(source, R.id.btnLinearLayouClean, "field 'btnLinearLayouClean'");
    // The field name keeps the layout id's spelling exactly; renaming one without the other breaks
    // the lookup.
    target.btnLinearLayouClean = finder.<LinearLayout>castView(view, R.id.btnLinearLayouClean, "field 'btnLinearLayouClean'");
    // btnNext is not kept as a field and only receives the click handler.
    // DebouncingOnClickListener drops repeated clicks in quick succession.
    view = finder.findRequiredView(source, R.id.btnNext, "method 'nextButtonTouched'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // Runs the activity's form validation, which opens the address step only when the CPF,
          // birthdate, phone, e-mail and required fields all pass.
          target.nextButtonTouched();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared. The btnNext listener stays on its view.
    target.etCPF = null;
    target.etRG = null;
    target.etName = null;
    target.etBirthdate = null;
    target.etMaritalStatus = null;
    target.etEmail = null;
    target.etCellPhone = null;
    target.grpGender = null;
    target.rdbFemale = null;
    target.rdbMale = null;
    target.btnLinearLayouClean = null;
  }
}
