/*
 * Drives a company address screen: on creation it either opens the screen or, when offline, warns
 * and leaves it, and later it looks up an address by CEP through the consortium interactor and
 * hands the result to the view. Requests are asynchronous: searchCEP shows progress and passes the
 * presenter itself as the listener. The success callback then hides progress and fills the
 * address, and the error callback hides progress and shows the message.
 */
package com.br.dordenor.irecarga.logic.presenters.features.consortium;

import com.br.dordenor.irecarga.logic.interactor.features.consortium.ConsortiumInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.consortium.OnSearchCEPListener;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumRequest;
import com.br.dordenor.irecarga.logic.model.pojo.SearchCEPResponse;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class ConsortiumCompanyAddressPresenter implements OnSearchCEPListener {
    private IConsortiumCompanyAddressView view;
    private ConsortiumInteractor interactor;

    /**
     * The constructor runs init at once, so the view must already accept calls before this
     * presenter is built.
     */
    public ConsortiumCompanyAddressPresenter(IConsortiumCompanyAddressView view, boolean isOnline){
        this.view = view;
        this.interactor = new ConsortiumInteractor();
        init(isOnline);
    }

    public void init(boolean isOnline) {
        if(!isOnline){
            this.view.showNoConnectionSnackMessage();
            this.view.navigateToPreviousActivity();
        }
        else{
            this.view.init();
            this.view.setupHideKeyboardEvent();
        }
    }

    /**
     * Builds a request from the view's user token and the given CEP; offline, it only shows the
     * no-connection message and sends nothing.
     */
    public void searchCEP(String cep, boolean isOnline){
        if(isOnline){
            ConsortiumRequest request = new ConsortiumRequest();
            request.setToken(this.view.getUserToken());
            request.setCEP(cep);

            // Progress is shown before the call so that whichever callback answers can hide it.
            this.view.showProgress();
            this.interactor.searchCEP(request,this);
        }
        else
            this.view.showNoConnectionSnackMessage();
    }

    @Override
    public void onSearchCEPSuccess(SearchCEPResponse response) {
        this.view.hideProgress();
        this.view.setAddress(response);
    }

    @Override
    public void onSearchCEPError(String message) {
        this.view.hideProgress();
        this.view.showToastMessage(message);
    }

    public interface IConsortiumCompanyAddressView extends IBaseView {
        void init();

        void navigateToPreviousActivity();

        void goToSummaryActivity();

        void setupHideKeyboardEvent();

        void setAddress(SearchCEPResponse response);

        String getUserToken();
    }
}
