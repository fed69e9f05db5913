/*
 * Loads the list of available queries. The constructor acts only when offline, closing the screen.
 * The view must call loadQueries itself, which shows progress and sends a token-only request
 * through QueryInteractor. The success callback either reports an empty result and closes the
 * screen, or hands the whole response to the view.
 */
package com.br.dordenor.irecarga.logic.presenters.features.query;

import android.os.Bundle;

import com.br.dordenor.irecarga.logic.interactor.features.query.QueryInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.query.OnGetQueriesListener;
import com.br.dordenor.irecarga.logic.model.pojo.GetQueriesResponse;
import com.br.dordenor.irecarga.logic.model.pojo.QueryItem;
import com.br.dordenor.irecarga.logic.model.pojo.QueryRequest;
import com.br.dordenor.irecarga.logic.views.IBaseView;

import java.util.ArrayList;

public class QueryListPresenter implements OnGetQueriesListener {

    private IQueryListPresenterView view;
    private QueryInteractor interactor;
    private ArrayList<QueryItem> list;

    public  QueryListPresenter(IQueryListPresenterView view, boolean isOnline) {
        this.view = view;
        this.interactor = new QueryInteractor();
        init(isOnline);
    }

    public void init(boolean isOnline) {
        // When online, nothing happens here; the request goes out only when loadQueries is called.
        if (!isOnline){
            view.showNoConnectionSnackMessage();
            view.navigateToPreviousActivity();
        }
    }

    public void loadQueries() {
        view.showProgress();
        QueryRequest request = new QueryRequest();
        request.setToken(view.getUserToken());
        interactor.getQueries(request, this);
    }

    public void listItemTouched(int position) {
        QueryItem item = list.get(position);
        view.navigateToQueryDetailsActivity(item);
    }

    @Override
    public void onGetQueriesSuccess(GetQueriesResponse response) {
        view.hideProgress();
        // An empty list leaves nothing to choose from, so the server message is shown and the
        // screen is closed.
        if (response.getListQueries().size() == 0){
            view.showToastMessage(response.getMessage());
            view.navigateToPreviousActivity();
        }else{
            view.setupListQueries(response);
        }
    }

    @Override
    public void onGetQueriesError(String message) {
        // Errors only show the message. The screen stays open and the token is not invalidated,
        // unlike in the deposit presenters.
        view.hideProgress();
        view.showToastMessage(message);
    }

    public interface IQueryListPresenterView extends IBaseView {
        void setData();
        Bundle getExtras();
        void setupListQueries(GetQueriesResponse response);
        void navigateToQueryDetailsActivity(QueryItem item);
        String getUserToken();
        void navigateToPreviousActivity();
    }
}
