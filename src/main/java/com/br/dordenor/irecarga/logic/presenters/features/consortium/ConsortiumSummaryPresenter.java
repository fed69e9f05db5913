/*
 * Sends a consortium proposal and shows the outcome: construction opens the summary view or,
 * offline, warns and goes back. SendProposal passes a request built elsewhere to the consortium
 * interactor with this presenter as the listener. The success callback hides progress and hands
 * the response to setResult, and the error callback hides progress and toasts the message.
 */
package com.br.dordenor.irecarga.logic.presenters.features.consortium;

import com.br.dordenor.irecarga.logic.interactor.features.consortium.ConsortiumInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.consortium.OnSendProposalListener;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumRequest;
import com.br.dordenor.irecarga.logic.model.pojo.SendProposalResponse;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class ConsortiumSummaryPresenter implements OnSendProposalListener {
    private IConsortiumSummaryView view;
    private ConsortiumInteractor interactor;

    /**
     * Because init runs here, an offline flag at construction closes the screen before any
     * proposal can be sent.
     */
    public ConsortiumSummaryPresenter(IConsortiumSummaryView view, boolean isOnline){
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
     * The request is forwarded as given, with no token or fields added here, so whatever it needs
     * has to be set by the caller; offline, nothing is sent.
     */
    public void SendProposal(ConsortiumRequest request, boolean isOnline){
        if(isOnline){
            this.view.showProgress();
            this.interactor.sendProposal(request,this);
        }
        else
            this.view.showNoConnectionSnackMessage();
    }

    @Override
    public void onSendProposalSuccess(SendProposalResponse response) {
        this.view.hideProgress();
        this.view.setResult(response);
    }

    @Override
    public void onSendProposalError(String message) {
        this.view.hideProgress();
        this.view.showToastMessage(message);
    }

    public interface IConsortiumSummaryView extends IBaseView {
        void init();

        void navigateToPreviousActivity();

        void setupHideKeyboardEvent();

        void nextButtonTouched();

        void setResult(SendProposalResponse response);

        String getUserToken();
    }
}
