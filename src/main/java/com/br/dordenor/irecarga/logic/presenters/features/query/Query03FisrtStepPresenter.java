/*
 * Validates a CPF or CNPJ on another query first step, using the same rule and messages as
 * Query01FisrtStepPresenter. On success the view moves to the second step. The view must call init
 * to set up its widgets and keyboard handling.
 */
package com.br.dordenor.irecarga.logic.presenters.features.query;

import android.text.TextUtils;

import com.br.dordenor.irecarga.common.CpfCnpjValidator;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class Query03FisrtStepPresenter {

    private IQuery03FisrtStepView view;

    public Query03FisrtStepPresenter(IQuery03FisrtStepView view) {
        this.view = view;
    }

    public void init() {
        view.init();
        view.setupHideKeyboardEvent();
    }

    public void nextButtonTouched(String cpfCnpj) {
        // Fails if the input is empty, shorter than 8 characters or rejected by the validator.
        // Only 11- and 14-character failures get a toast.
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

    public interface IQuery03FisrtStepView extends IBaseView {
        void init();
        void setupHideKeyboardEvent();

        void goToQuerySecondStepActivity();
        void setFieldInvalid();
        void navigateToPreviousActivity();
        String getApplicationUserToken();
        void nextButtonTouched();
    }
}
