/*
 * Binds the activity's views by id: bind finds the total and installment labels, casts them into
 * the target's fields, and puts a click listener on the next button that calls nextButtonTouched.
 * unbind clears the two label fields.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class ConsortiumProductInformationActivity$$ViewBinder<T extends ConsortiumProductInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.lblValueTotal, "field 'lblValueTotal'");
    target.lblValueTotal = finder.castView(view, R.id.lblValueTotal, "field 'lblValueTotal'");
    view = finder.findRequiredView(source, R.id.lblValueInstallment, "field 'lblValueInstallment'");
    target.lblValueInstallment = finder.castView(view, R.id.lblValueInstallment, "field 'lblValueInstallment'");
    view = finder.findRequiredView(source, R.id.btnNext, "method 'nextButtonTouched'");
    // DebouncingOnClickListener ignores repeat taps that come in quick succession, so a fast
    // double tap does not call nextButtonTouched twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextButtonTouched();
      }
    });
  }

  /**
   * Only the label fields are cleared here; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.lblValueTotal = null;
    target.lblValueInstallment = null;
  }
}
