/*
 * Wires the address form's views onto a ConsortiumPersonAddressActivity. bind looks up each view
 * in source, casts it into the matching target field, and puts a debounced click listener on
 * btnNext that calls nextButtonTouched. unbind later nulls the same eight fields, while the
 * btnNext listener stays on its view because it is not held in a field.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.components.StateEditText;

public class ConsortiumPersonAddressActivity$$ViewBinder<T extends ConsortiumPersonAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // the layout must contain every one of these ids; castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.etCEP, "field 'etCEP'");
    target.etCEP = finder.castView(view, R.id.etCEP, "field 'etCEP'");
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.etNeighborhood, "field 'etNeighborhood'");
    target.etNeighborhood = finder.castView(view, R.id.etNeighborhood, "field 'etNeighborhood'");
    view = finder.findRequiredView(source, R.id.etComplement, "field 'etComplement'");
    target.etComplement = finder.castView(view, R.id.etComplement, "field 'etComplement'");
    view = finder.findRequiredView(source, R.id.etState, "field 'etState'");
    target.etState = finder.castView(view, R.id.etState, "field 'etState'");
    view = finder.findRequiredView(source, R.id.etCity, "field 'etCity'");
    target.etCity = finder.castView(view, R.id.etCity, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.btnLinearLayouClean, "field 'btnLinearLayouClean'");
    target.btnLinearLayouClean = finder.castView(view, R.id.btnLinearLayouClean, "field 'btnLinearLayouClean'");
    view = finder.findRequiredView(source, R.id.btnNext, "method 'nextButtonTouched'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // btnNext runs validation and the summary navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.nextButtonTouched();
      }
    });
  }

  /**
   * Nulls only the fields bind assigned, so the activity stops holding these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.etCEP = null;
    target.etAddress = null;
    target.etNumber = null;
    target.etNeighborhood = null;
    target.etComplement = null;
    target.etState = null;
    target.etCity = null;
    target.btnLinearLayouClean = null;
  }
}
