/*
 * Connects ConsortiumCompanyDataActivity to its layout. bind looks up each view id in source
 * through the finder, casts it and stores it in the matching field of target, then sends btnNext
 * clicks to target.nextButtonTouched(). unbind undoes only the field part by nulling the seven
 * stored references, so bind must run before the activity reads those fields.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

@SuppressWarnings("unchecked")
public class ConsortiumCompanyDataActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumCompanyDataActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * This code is generated. Changing it will not have any effect. Check com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumCompanyDataActivity for any possible future modifications.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, so every bound id must exist in
    // activity_consortium_company_data layout.
    view = finder.findRequiredView(source, R.id.etCNPJ, "field 'etCNPJ'");
    target.etCNPJ = finder.castView(view, R.id.etCNPJ, "field 'etCNPJ'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etStateRegistration, "field 'etStateRegistration'");
    target.etStateRegistration = finder.castView(view, R.id.etStateRegistration, "field 'etStateRegistration'");
    view = finder.findRequiredView(source, R.id.etDateOpen, "field 'etDateOpen'");
    target.etDateOpen = finder.castView(view, R.id.etDateOpen, "field 'etDateOpen'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etCellPhone, "field 'etCellPhone'");
    target.etCellPhone = finder.castView(view, R.id.etCellPhone, "field 'etCellPhone'");
    view = finder.findRequiredView(source, R.id.btnLinearLayouClean, "field 'btnLinearLayouClean'");
    target.btnLinearLayouClean = finder.castView(view, R.id.btnLinearLayouClean, "field 'btnLinearLayouClean'");
    // btnNext is looked up only to attach a listener and is never stored on target, which is why
    // unbind has nothing to clear for it; DebouncingOnClickListener drops clicks that follow too
    // closely, so a double tap does not run nextButtonTouched twice.
    view = finder.findRequiredView(source, R.id.btnNext, "method 'nextButtonTouched'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.nextButtonTouched();
        }
      });
  }

  /**
   * The click listener on btnNext is left in place; only the field references go back to null.
   */
  @Override public void unbind(T target) {
    target.etCNPJ = null;
    target.etName = null;
    target.etStateRegistration = null;
    target.etDateOpen = null;
    target.etEmail = null;
    target.etCellPhone = null;
    target.btnLinearLayouClean = null;
  }
}
