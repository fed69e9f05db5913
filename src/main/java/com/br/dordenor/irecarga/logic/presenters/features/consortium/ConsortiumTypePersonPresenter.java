/*
 * Routes the person-type screen: nextButtonTouched sends a PJ choice to the partner data screen
 * and any other choice to the person data screen.
 */
package com.br.dordenor.irecarga.logic.presenters.features.consortium;

import com.br.dordenor.irecarga.logic.views.IBaseView;

public class ConsortiumTypePersonPresenter {
    private IConsortiumTypePersonView view;

    /**
     * Unlike the other consortium presenters, this constructor does not call init, so the caller
     * has to.
     */
    public ConsortiumTypePersonPresenter(IConsortiumTypePersonView view) {
        this.view = view;
    }

    public void init() {
        this.view.init();
    }

    public void nextButtonTouched(boolean isPJ) {
        if (isPJ)
            this.view.goToPartnerDataActivity();
        else
            this.view.goToPersonDataActivity();
    }

    public interface IConsortiumTypePersonView extends IBaseView {
        void init();

        void navigateToPreviousActivity();

        void goToPartnerDataActivity();

        void goToPersonDataActivity();

        void nextButtonTouched();
    }
}
