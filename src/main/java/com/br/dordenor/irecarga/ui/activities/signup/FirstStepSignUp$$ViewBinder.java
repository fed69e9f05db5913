/*
 * Binds the two radio buttons to the target's fields and installs debounced click listeners. Each
 * radio button goes to its own touched method, and btnNext goes to nextButtonTouched. unbind nulls
 * only the two radio fields; all three listeners stay attached.
 */
package com.br.dordenor.irecarga.ui.activities.signup;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.br.dordenor.irecarga.R;

public class FirstStepSignUp$$ViewBinder<T extends com.br.dordenor.irecarga.ui.activities.signup.FirstStepSignUp> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails during bind if the layout has no view with this id, so the layout
    // must contain both radio buttons and btnNext.
    view = (View) finder.findRequiredView(source, R.id.rbPessoaFisica, "field 'rbPessoaFisica' and method 'pessoaFisicaButtonTouched'");
    target.rbPessoaFisica = (RadioButton) finder.castView(view, R.id.rbPessoaFisica, "field 'rbPessoaFisica'");
    // Debouncing drops a second tap that arrives straight after the first, so a quick double tap
    // calls the presenter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.pessoaFisicaButtonTouched();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rbPessoaJuridica, "field 'rbPessoaJuridica' and method 'pessoaJuridicaButtonTouched'");
    target.rbPessoaJuridica = (RadioButton) finder.castView(view, R.id.rbPessoaJuridica, "field 'rbPessoaJuridica'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.pessoaJuridicaButtonTouched();
      }
    });
    // btnNext is not stored on the target; only its click is wired.
    view = (View) finder.findRequiredView(source, R.id.btnNext, "method 'nextButtonTouched'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.nextButtonTouched();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rbPessoaFisica = null;
    target.rbPessoaJuridica = null;
  }
}
