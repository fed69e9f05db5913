/*
 * Looks up each view the second query step uses, stores it in the matching activity field, and
 * routes taps on btnNext to buttonConfirmBuyTouched; unbind later nulls those same fields.
 */
package com.br.dordenor.irecarga.ui.activities.features.query;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

/**
 * Binds the annotated fields and the click handler of the activity to views in its layout.
 */
public class QuerySecondStepActivity$$ViewBinder<T extends QuerySecondStepActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    // Each lookup fails with the quoted description when the id is missing from the layout, and
    // castView fails in the same way when the view does not fit the field's type.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");

    view = finder.findRequiredView(source, R.id.tvDocument, "field 'tvDocument'");
    target.tvDocument = finder.castView(view, R.id.tvDocument, "field 'tvDocument'");

    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");

    view = finder.findRequiredView(source, R.id.etPin, "field 'etPin'");
    target.etPin = finder.castView(view, R.id.etPin, "field 'etPin'");

    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'buttonConfirmBuyTouched'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    // The debouncing listener drops taps that come in quick succession, so a fast double tap
    // starts a single confirmation.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.buttonConfirmBuyTouched();
        }
      });

  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; btnNext keeps its click listener.
    target.tvName = null;
    target.tvDocument = null;
    target.tvValue = null;
    target.etPin = null;
    target.btnNext = null;

  }
}
