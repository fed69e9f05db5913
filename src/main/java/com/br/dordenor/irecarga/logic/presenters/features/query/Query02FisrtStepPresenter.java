/*
 * Runs a query first step that also offers additional items. When online, it prepares the view,
 * shows progress and requests the additionals for query id 10 from QueryInteractor, with itself as
 * listener. The callbacks hide progress, then either fill the view's additionals list or report a
 * message; an empty list also closes the screen. The CPF/CNPJ check before moving on matches the
 * other first-step presenters.
 */
package com.br.dordenor.irecarga.logic.presenters.features.query;

import android.os.Bundle;
import android.text.TextUtils;

import com.br.dordenor.irecarga.common.CpfCnpjValidator;
import com.br.dordenor.irecarga.logic.interactor.features.query.QueryInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.query.OnGetAdditionalsListener;
import com.br.dordenor.irecarga.logic.model.pojo.GetAdditionalsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.QueryRequest;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class Query02FisrtStepPresenter implements OnGetAdditionalsListener {

    private IQuery02FisrtStepView view;
    private QueryInteractor interactor;

    public Query02FisrtStepPresenter(IQuery02FisrtStepView view, boolean isOnline) {
        this.view = view;
        this.interactor = new QueryInteractor();
        init(isOnline);
    }

    public void init(boolean isOnline) {
        // When offline, the screen closes without any view setup or interactor call.
        if (!isOnline){
            view.showNoConnectionSnackMessage();
            view.navigateToPreviousActivity();
        }else {
            view.init();
            view.setupHideKeyboardEvent();
            view.showProgress();
            loadAdditionals();
        }
    }

    private void loadAdditionals() {
        QueryRequest request = new QueryRequest();
        request.setToken(view.getUserToken());
        request.setIdQuery(10);
        interactor.getAdditionals(request, this);
    }

    public void nextButtonTouched(String cpfCnpj) {
        // Same rule as Query01FisrtStepPresenter: non-empty, length of 8 or more, and validator
        // acceptance. Toasts appear only for 11- or 14-character input.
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

    @Override
    public void onGetAdditionalsSuccess(GetAdditionalsResponse response) {
        view.hideProgress();
        // No additionals means nothing to pick here, so the server message is shown and the screen
        // closes.
        if (response.getListAdditionals().size() == 0){
            view.showToastMessage(response.getMessage());
            view.navigateToPreviousActivity();
        }else{
            view.setupListAdditionals(response);
        }
    }

    @Override
    public void onGetAdditionalsError(String message) {
        // Unlike the empty-list case, an error keeps the screen open and does not check for an
        // invalid token.
        view.hideProgress();
        view.showToastMessage(message);
    }

    public interface IQuery02FisrtStepView extends IBaseView {
        void init();
        void setupHideKeyboardEvent();
        void goToQuerySecondStepActivity();
        void setFieldInvalid();
        void navigateToPreviousActivity();
        String getApplicationUserToken();
        void nextButtonTouched();
        Bundle getBundleExtra();
        void setupListAdditionals(GetAdditionalsResponse response);
        String getUserToken();
    }
}
