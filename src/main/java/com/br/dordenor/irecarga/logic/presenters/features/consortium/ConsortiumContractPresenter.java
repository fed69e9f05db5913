/*
 * Opens the contract screen: the constructor immediately calls init, which only forwards to the
 * view's init, and no network check or request happens here.
 */
package com.br.dordenor.irecarga.logic.presenters.features.consortium;

import com.br.dordenor.irecarga.logic.views.IBaseView;

public class ConsortiumContractPresenter {
    private IConsortiumContractView view;

    public ConsortiumContractPresenter(IConsortiumContractView view) {
        this.view = view;
        init();
    }

    public void init() {
        this.view.init();
    }

    public interface IConsortiumContractView extends IBaseView {
        void init();

        void navigateToPreviousActivity();
    }
}
