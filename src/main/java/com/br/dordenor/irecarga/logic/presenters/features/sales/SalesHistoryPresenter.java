/*
 * Drives the sales history search: the user picks a date range, the request is validated, and the
 * matching orders are fetched and handed to the order list screen. The constructor prepares the
 * date fields through init. The view then calls the date picker, message and search methods as the
 * user acts. Fetching is asynchronous: loadOrderList reports back through onListLoaded or
 * onListError on this object, and both hide the progress shown before the call.
 */
package com.br.dordenor.irecarga.logic.presenters.features.sales;

import android.util.Pair;

import com.br.dordenor.irecarga.logic.interactor.features.sales.SalesHistoryInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.sales.OnListOrderLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.DateRequest;
import com.br.dordenor.irecarga.logic.model.pojo.ListOrdersResponse;
import com.br.dordenor.irecarga.logic.model.pojo.OrderItem;
import com.br.dordenor.irecarga.logic.views.IBaseView;

import java.util.ArrayList;

public class SalesHistoryPresenter implements OnListOrderLoadedListener {

    private ISalesHistoryView view;
    private SalesHistoryInteractor interactor;

    public SalesHistoryPresenter(ISalesHistoryView view) {
        this.view = view;
        this.interactor = new SalesHistoryInteractor();
        init();
    }

    private void init() {
        view.setupEditTextFields();
    }

    public void loadDatePickerDialog(){
        view.showDatePicker();
    }

    /**
     * Only shows the fixed message; this class does not compare the dates itself.
     */
    public void invalidDateMessage(){
        view.showToastMessage("A data final não pode ser menor que a data inicial");
    }

    public void invalidRangeMessage(){
        view.showToastMessage("O período não deve passar de 31 dias entre a data de início e a data final");
    }

    public void attemptToGetSalesHistory() {
        DateRequest request = view.getUserInput();
        request.setToken(view.getUserToken());
        // validate returns a verdict in first and a message in second. The server is contacted
        // only when the verdict is true; otherwise only the message is shown.
        Pair<Boolean, String> result = request.validate();
        if (!result.first) {
            view.showToastMessage(result.second);
        } else {
            view.showProgress();
            interactor.loadOrderList(request, this);
        }
    }

    @Override
    public void onListLoaded(ListOrdersResponse response) {
        view.hideProgress();
        // An empty list shows the response's own message instead of opening a list screen with
        // nothing in it.
        if (response.getListOrder().size() == 0) {
            view.showToastMessage(response.getMessage());
        } else {
            view.navigateToOrderListActivity(response.getListOrder());
        }
    }

    @Override
    public void onListError(String error) {
        view.hideProgress();
        view.showToastMessage(error);
        // Every error shows its message and leaves the user on the search form; this exact message
        // also invalidates the token.
        if (error.equals("Token inválido.")) {
            view.invalidateToken();
        }
    }

    public interface ISalesHistoryView extends IBaseView{
        String getUserToken();
        DateRequest getUserInput();
        void setupEditTextFields();
        void showDatePicker();
        void buttonSearchTouched();
        void navigateToOrderListActivity(ArrayList<OrderItem> list);
    }

}
