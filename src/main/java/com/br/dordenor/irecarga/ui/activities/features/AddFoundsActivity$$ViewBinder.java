/*
 * Gives ButterKnife the wiring for AddFoundsActivity. bind looks up each view by ID in the given
 * source and casts it into the target's field. It also attaches debounced click listeners that
 * call the target's handler methods, and unbind clears the fields again. bind has to run after the
 * layout is in place, because findRequiredView throws when an ID is missing.
 */
package com.br.dordenor.irecarga.ui.activities.features;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class AddFoundsActivity$$ViewBinder<T extends AddFoundsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etOtherValue, "field 'etOtherValue'");
    target.etOtherValue = finder.castView(view, R.id.etOtherValue, "field 'etOtherValue'");
    view = finder.findRequiredView(source, R.id.rvPrices, "field 'rvPrices'");
    target.rvPrices = finder.castView(view, R.id.rvPrices, "field 'rvPrices'");
    view = finder.findRequiredView(source, R.id.btnSkip, "field 'btnSkip' and method 'skipButtonTouched'");
    target.btnSkip = finder.castView(view, R.id.btnSkip, "field 'btnSkip'");
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap calls skipButtonTouched only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipButtonTouched();
        }});
    view = finder.findRequiredView(source, R.id.btnAddFounds, "field 'btnAddFounds' and method 'addFoundsButtonTouched'");
    target.btnAddFounds = finder.castView(view, R.id.btnAddFounds, "field 'btnAddFounds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFoundsButtonTouched();
        }});
    // btnBoleto gets no field of its own here, only a listener. The tapped view is cast to
    // ImageButton before it is passed to btnPaymentOptionTouched.
    view = finder.findRequiredView(source, R.id.btnBoleto, "method 'btnPaymentOptionTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPaymentOptionTouched(finder.<ImageButton>castParam(p0, "doClick", 0, "btnPaymentOptionTouched", 0));
        }});
    // paymentOptions ends up as a one-element list holding btnBoleto, which is looked up a second
    // time by the same ID.
    target.paymentOptions = ButterKnife.Finder.listOf(finder.<ImageButton>findRequiredView(source, R.id.btnBoleto, "field 'paymentOptions'"));
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views.
    target.etOtherValue = null;
    target.rvPrices = null;
    target.btnSkip = null;
    target.btnAddFounds = null;
    target.paymentOptions = null;
  }
}
