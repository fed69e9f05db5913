/*
 * Opens the completion screen by calling the view's init as soon as the presenter is constructed;
 * it holds no other state and makes no requests.
 */
package com.br.dordenor.irecarga.logic.presenters.features.consortium;

import com.br.dordenor.irecarga.logic.views.IBaseView;

public class ConsortiumCompletedPresenter {
    private IConsortiumCompletedView view;

    public ConsortiumCompletedPresenter(IConsortiumCompletedView view) {
        this.view = view;
        init();
    }

    public void init() {
        this.view.init();
    }

    public interface IConsortiumCompletedView extends IBaseView {
        void init();

        void navigateToPreviousActivity();

        void goToContractActivity();
    }
}
