package com.br.dordenor.irecarga.ui.activities.features.query;

import com.br.dordenor.irecarga.logic.presenters.features.query.Query03FisrtStepPresenter;

/**
 * The same screen as Query01FisrtStepActivity (layout, bound views and drawer, through its
 * ViewBinder), run by Query03FisrtStepPresenter.
 */
public class Query03FisrtStepActivity extends Query01FisrtStepActivity
        implements Query03FisrtStepPresenter.IQuery03FisrtStepView {

    private Query03FisrtStepPresenter presenter;

    @Override
    protected void startPresenter() {
        // This presenter takes no connectivity state and does not run init by itself.
        if (presenter == null) {
            presenter = new Query03FisrtStepPresenter(this);
            presenter.init();
        }
    }

    @Override
    public void nextButtonTouched() {
        presenter.nextButtonTouched(getIdentity());
    }
}
