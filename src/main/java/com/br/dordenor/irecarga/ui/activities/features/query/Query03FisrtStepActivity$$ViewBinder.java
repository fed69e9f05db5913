package com.br.dordenor.irecarga.ui.activities.features.query;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.common.components.StateMaskedEditText;

/**
 * Binds the annotated fields and the click handler of the activity to views in its layout.
 */
public class Query03FisrtStepActivity$$ViewBinder<T extends Query03FisrtStepActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;


    // findRequiredView fails when the id is absent from the layout, so each bound id must exist
    // there.
    view = finder.findRequiredView(source, R.id.etIdentity, "field 'etIdentity'");
    target.etIdentity = finder.castView(view, R.id.etIdentity, "field 'etIdentity'");

    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");

    view = finder.findRequiredView(source, R.id.etZipCode, "field 'etZipCode'");
    target.etZipCode = finder.castView(view, R.id.etZipCode, "field 'etZipCode'");

    view = finder.findRequiredView(source, R.id.btnNext, "method 'nextButtonTouched'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.nextButtonTouched();
        }
      });

  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener on btnNext remains attached.
    target.etIdentity = null;
    target.etPhone = null;
    target.etZipCode = null;

  }
}
