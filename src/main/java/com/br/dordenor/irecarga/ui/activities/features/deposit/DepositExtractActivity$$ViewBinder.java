/*
 * Connects DepositExtractActivity to its layout. bind looks up the two date fields and the search
 * button by id, failing if any is absent, and stores the fields on the activity. Search clicks go
 * through a debouncing listener to buttonSearchTouched. unbind clears only the two field
 * references.
 */
package com.br.dordenor.irecarga.ui.activities.features.deposit;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class DepositExtractActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etStart, "field 'etStart'");
    target.etStart = finder.castView(view, R.id.etStart, "field 'etStart'");
    view = finder.findRequiredView(source, R.id.etEnd, "field 'etEnd'");
    target.etEnd = finder.castView(view, R.id.etEnd, "field 'etEnd'");
    // The button is not stored as a field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.btnSearch, "method 'buttonSearchTouched'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.buttonSearchTouched();
        }
      }
    );
  }

  @Override
  public void unbind(T target) {
    target.etStart = null;
    target.etEnd = null;
  }
}
