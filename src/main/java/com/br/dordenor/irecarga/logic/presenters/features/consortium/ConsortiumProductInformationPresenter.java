/*
 * Opens the product information screen on construction by calling the view's init, and on a
 * next-button touch sends the view to the person-type screen with no check or request.
 */
package com.br.dordenor.irecarga.logic.presenters.features.consortium;

import com.br.dordenor.irecarga.logic.views.IBaseView;

public class ConsortiumProductInformationPresenter {
    private IConsortiumProductInformationView view;

    public ConsortiumProductInformationPresenter(IConsortiumProductInformationView view) {
        this.view = view;
        init();
    }

    public void init() {
        this.view.init();
    }

    public void nextButtonTouched(){
        this.view.goToTypePersonActivity();
    }

    public interface IConsortiumProductInformationView extends IBaseView {
        void init();

        void navigateToPreviousActivity();

        void nextButtonTouched();

        void goToTypePersonActivity();
    }
}
