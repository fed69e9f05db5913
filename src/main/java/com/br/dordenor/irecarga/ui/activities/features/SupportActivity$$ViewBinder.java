/*
 * Binds SupportActivity's four text fields and its send button to views found in the given source.
 * bind must run before those fields are read. unbind clears the field references, while the click
 * listener stays on the button view.
 */
package com.br.dordenor.irecarga.ui.activities.features;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.components.StateEditText;

public class SupportActivity$$ViewBinder<T extends SupportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so the layout
    // must contain all five ids. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etQuestion, "field 'etQuestion'");
    target.etQuestion = finder.castView(view, R.id.etQuestion, "field 'etQuestion'");
    view = finder.findRequiredView(source, R.id.etMessage, "field 'etMessage'");
    target.etMessage = finder.castView(view, R.id.etMessage, "field 'etMessage'");
    view = finder.findRequiredView(source, R.id.btnSend, "method 'btnSendTouched'");
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a rapid double tap calls btnSendTouched only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnSendTouched();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etEmail = null;
    target.etName = null;
    target.etQuestion = null;
    target.etMessage = null;
  }
}
