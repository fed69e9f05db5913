/*
 * Connects ConsortiumCompanyAddressActivity to its layout through ButterKnife. bind looks up each
 * view by id, casts it into the matching activity field and attaches the btnNext click to
 * nextButtonTouched. unbind clears those fields again.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.components.StateEditText;

public class ConsortiumCompanyAddressActivity$$ViewBinder<T extends ConsortiumCompanyAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description
    // when an id is missing from the inflated layout, so every listed id must exist there.
    View view;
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
    // btnNext is never stored in a field; only a click listener is set on it. The debouncing
    // listener drops clicks that arrive in quick succession, so one double tap does not run the
    // validation and navigation twice.
    view = finder.findRequiredView(source, R.id.btnNext, "method 'nextButtonTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.nextButtonTouched();
      }
    });
  }

  /**
   * Only the eight field references are cleared; the listener on btnNext stays on the view.
   */
  @Override
  public void unbind(T target) {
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
