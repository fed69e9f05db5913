/*
 * Connects the views of the PIN creation layout to the activity's fields. bind looks up both PIN
 * fields and the create button by id, casts them and assigns them to the target. It also routes
 * button clicks to registerPinButtonTouched. unbind clears those references again.
 */
package com.br.dordenor.irecarga.ui.activities.signup;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.components.StateEditText;

public class PinCreationActivity$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.signup.PinCreationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so a renamed id fails at bind
    // time rather than later as a null field.
    view = (View) finder.findRequiredView(source, R.id.etPin, "field 'etPin'");
    target.etPin = (StateEditText) finder.castView(view, R.id.etPin, "field 'etPin'");
    view = (View) finder.findRequiredView(source, R.id.etConfirmPin, "field 'etConfirmPin'");
    target.etConfirmPin = (StateEditText) finder.castView(view, R.id.etConfirmPin, "field 'etConfirmPin'");
    view = (View) finder.findRequiredView(source, R.id.btnCreatePin, "field 'btnCreatePin' and method 'registerPinButtonTouched'");
    target.btnCreatePin = (Button) finder.castView(view, R.id.btnCreatePin, "field 'btnCreatePin'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.registerPinButtonTouched();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the views once they are unbound.
    target.etPin = null;
    target.etConfirmPin = null;
    target.btnCreatePin = null;
  }
}
