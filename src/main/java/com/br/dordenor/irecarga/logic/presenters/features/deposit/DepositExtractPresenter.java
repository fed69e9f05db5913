/*
 * Coordinates a deposit statement search. The view supplies a DateRequest from its inputs, and the
 * presenter adds the user token and validates the request. Only if validation passes does it show
 * progress and ask DepositExtractInteractor to load deposits, with itself as listener. The
 * callbacks hide progress, then either hand a non-empty list to the view for navigation or show a
 * message. The two date-message methods only show fixed toast texts.
 */
package com.br.dordenor.irecarga.logic.presenters.features.deposit;

import android.util.Pair;

import com.br.dordenor.irecarga.logic.interactor.features.deposit.DepositExtractInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.deposit.OnDepositListLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.DateRequest;
import com.br.dordenor.irecarga.logic.model.pojo.Deposits;
import com.br.dordenor.irecarga.logic.model.pojo.ListDepositsResponse;
import com.br.dordenor.irecarga.logic.views.IBaseView;

import java.util.ArrayList;

public class DepositExtractPresenter implements OnDepositListLoadedListener {

    private DepositExtractInteractor interactor;
    private IDepositExtractView view;

    public DepositExtractPresenter(IDepositExtractView view) {
        this.view = view;
        this.interactor = new DepositExtractInteractor();
        init();
    }

    private void init() {
        view.setupEditTextFields();
    }

    public void loadDatePickerDialog() {
        view.showDatePicker();
    }

    public void attemptToLoadDeposits() {
        // The token is attached before validate(), so the request that was validated is the one
        // sent. validate() returns (passed, message), and on failure only the message is shown and
        // no network call is made.
        DateRequest request = view.getUserInput();
        request.setToken(view.getUserToken());
        Pair<Boolean, String> validation = request.validate();
        if (!validation.first){
            view.showToastMessage(validation.second);
        }else{
            view.showProgress();
            interactor.loadListDeposits(request, this);
        }
    }

    public void invalidDateMessage() {
        view.showToastMessage("A data final não pode ser menor que a data inicial");
    }

    public void invalidRangeMessage() {
        view.showToastMessage("O período não deve passar de 31 dias entre a data de inicio e a data final");
    }

    @Override
    public void onDepositListLoaded(ListDepositsResponse response) {
        view.hideProgress();
        // An empty list counts as nothing to show: the server message is displayed and the user
        // stays on this screen instead of opening an empty list.
        if (response.getListDeposits().size() == 0){
            view.showToastMessage(response.getMessage());
        }else{
            view.navigateToDepositListActivity(response.getListDeposits());
        }
    }

    @Override
    public void onDepositListError(String message) {
        view.hideProgress();
        view.showToastMessage(message);
        // Any error other than the token one leaves the user on this screen with the same inputs.
        if (message.equals("Token inválido.")){
            view.invalidateToken();
        }
    }

    public interface IDepositExtractView extends IBaseView {
        void setupEditTextFields();
        void showDatePicker();
        void buttonSearchTouched();
        DateRequest getUserInput();
        String getUserToken();
        void navigateToDepositListActivity(ArrayList<Deposits> listDeposits);
    }
}
