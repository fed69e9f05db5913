/*
 * Handles a person data screen: on creation it opens the view and sets up keyboard hiding, or when
 * offline shows a warning and goes back. searchDocument asks the consortium interactor for client
 * data for a document and person type. The presenter is its own listener, so the success callback
 * hides progress and shows the returned data, and the error callback hides progress and toasts the
 * message.
 */
package com.br.dordenor.irecarga.logic.presenters.features.consortium;

import com.br.dordenor.irecarga.logic.interactor.features.consortium.ConsortiumInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.consortium.OnGetClientDataListener;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumRequest;
import com.br.dordenor.irecarga.logic.model.pojo.GetClientDataResponse;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class ConsortiumPersonDataPresenter implements OnGetClientDataListener {
    private IConsortiumPersonDataView view;
    private ConsortiumInteractor interactor;

    /**
     * init is run by the constructor, so the isOnline value passed here decides whether the screen
     * opens at all.
     */
    public ConsortiumPersonDataPresenter(IConsortiumPersonDataView view, boolean isOnline) {
        this.view = view;
        this.interactor = new ConsortiumInteractor();
        init(isOnline);
    }

    public void init(boolean isOnline) {
        if (!isOnline) {
            this.view.showNoConnectionSnackMessage();
            this.view.navigateToPreviousActivity();
        } else {
            this.view.init();
            this.view.setupHideKeyboardEvent();
        }
    }

    /**
     * The isOnline check comes first; offline, only a no-connection message appears and no request
     * or progress indicator is created.
     */
    public void searchDocument(String document, String typePerson, boolean isOnline) {
        if (isOnline) {
            ConsortiumRequest request = new ConsortiumRequest();
            request.setToken(this.view.getUserToken());
            request.setDocument(document);
            request.setTypePerson(typePerson);
            request.setKey("YOUR_CLIENT_DATA_KEY");

            this.view.showProgress();
            this.interactor.getClientData(request, this);
        } else
            this.view.showNoConnectionSnackMessage();
    }

    @Override
    public void onGetClientDataSuccess(GetClientDataResponse response) {
        this.view.hideProgress();
        this.view.setClientData(response);
    }

    @Override
    public void onGetClientDataError(String message) {
        this.view.hideProgress();
        this.view.showToastMessage(message);
    }

    public interface IConsortiumPersonDataView extends IBaseView {
        void init();

        void navigateToPreviousActivity();

        void setupHideKeyboardEvent();

        void setClientData(GetClientDataResponse response);

        String getUserToken();
    }
}
