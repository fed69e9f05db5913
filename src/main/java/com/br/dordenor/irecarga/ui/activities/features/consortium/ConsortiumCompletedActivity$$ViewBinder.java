/*
 * Binds the views that ConsortiumCompletedActivity needs. bind finds the proposal-number text view
 * and casts it into the target's field, then sets a listener on the next button that calls
 * nextButtonTouched. unbind clears only that field.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class ConsortiumCompletedActivity$$ViewBinder<T extends ConsortiumCompletedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvProposalNumber, "field 'tvProposalNumber'");
    target.tvProposalNumber = finder.castView(view, R.id.tvProposalNumber, "field 'tvProposalNumber'");
    view = finder.findRequiredView(source, R.id.btnNext, "method 'nextButtonTouched'");
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a double
    // tap does not open the contract screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextButtonTouched();
      }
    });
  }

  /**
   * Only the field is released; the click listener set in bind stays attached to the button.
   */
  @Override public void unbind(T target) {
    target.tvProposalNumber = null;
  }
}
