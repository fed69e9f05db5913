/*
 * Checks a CPF or CNPJ typed on the first step of a query flow, then either marks the field
 * invalid or moves the view to the second step. No state is kept besides the view, and init must
 * be called by the view itself.
 */
package com.br.dordenor.irecarga.logic.presenters.features.query;

import android.text.TextUtils;

import com.br.dordenor.irecarga.common.CpfCnpjValidator;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class Query01FisrtStepPresenter {

    private IQuery01FisrtStepView view;

    public Query01FisrtStepPresenter(IQuery01FisrtStepView view) {
        this.view = view;
    }

    public void init() {
        view.init();
        view.setupHideKeyboardEvent();
    }

    public void nextButtonTouched(String cpfCnpj) {
        // Input passes only if it is non-empty, at least 8 characters long and accepted by
        // CpfCnpjValidator. On failure a toast appears only for lengths 11 or 14; for example, 9
        // characters just marks the field.
        if (TextUtils.isEmpty(cpfCnpj) || cpfCnpj.length() < 8 || !CpfCnpjValidator.validateCpfCnpj(cpfCnpj)) {
            view.setFieldInvalid();
            if (cpfCnpj.length() == 11) {
                view.showToastMessage("CPF inválido!");
            }else if (cpfCnpj.length() == 14) {
                view.showToastMessage("CNPJ inválido!");
            }
        } else {
            view.goToQuerySecondStepActivity();
        }
    }

    public interface IQuery01FisrtStepView extends IBaseView {
        void init();
        void setupHideKeyboardEvent();

        void goToQuerySecondStepActivity();
        void setFieldInvalid();
        void navigateToPreviousActivity();
        String getApplicationUserToken();
        void nextButtonTouched();
        void hideKeyboard();
    }
}
