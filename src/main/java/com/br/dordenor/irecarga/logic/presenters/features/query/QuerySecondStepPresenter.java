/*
 * Confirms and submits a selected query. init reads the chosen QuerySelected and any additional
 * items from the view's bundle, adds the additionals' prices to the displayed value, and builds a
 * QueryRequest. attemptToQuery depends on that request, so init must run first. It checks
 * connectivity and a six-character PIN, then completes the request with a device/location source,
 * the token and the PIN, disables the button and sends it through QueryInteractor. Location
 * arrives separately through handleNewLocation and is read only at submit time.
 */
package com.br.dordenor.irecarga.logic.presenters.features.query;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import com.br.dordenor.irecarga.logic.interactor.features.query.QueryInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.query.OnQueryFinishedListener;
import com.br.dordenor.irecarga.logic.model.pojo.QueryItemResponse;
import com.br.dordenor.irecarga.logic.model.pojo.QueryRequest;
import com.br.dordenor.irecarga.logic.model.pojo.QueryResponse;
import com.br.dordenor.irecarga.logic.model.pojo.QuerySelected;
import com.br.dordenor.irecarga.logic.views.IBaseView;

import java.util.ArrayList;

public class QuerySecondStepPresenter implements OnQueryFinishedListener {

    private IQuerySecondStepView view;
    private QueryInteractor interactor;
    /**
     * Package-private. init raises its value by the additionals' total, so the view shows the
     * combined price.
     */
    QuerySelected queryItem;
    private QueryRequest request;
    /**
     * Latest (latitude, longitude) pair. It stays null until handleNewLocation runs, which changes
     * the source string format.
     */
    private Pair<Double, Double> location;


    public QuerySecondStepPresenter(IQuerySecondStepView view) {
        this.view = view;
        this.interactor = new QueryInteractor();
    }

    public void init() {
        Bundle bundle = view.getBundleExtra();
        queryItem = bundle.getParcelable("QUERY_DATA");

        ArrayList<QueryItemResponse> listQueryAdditionalItem = bundle.getParcelableArrayList("QUERY_ADDITIONAL_DATA");
        ArrayList<Integer> ids = new ArrayList<>();
        // Without the additionals extra, the value is unchanged and an empty id list is sent.
        // Example: a value of 10.0 with additionals of 2.5 and 1.5 becomes 14.0, and the two ids
        // go into the request.
        if(listQueryAdditionalItem != null){
            double parcialTotal = 0;
            for(QueryItemResponse additional : listQueryAdditionalItem){
                parcialTotal += additional.getValue();
                ids.add(additional.getId());
            }
            queryItem.setValue(queryItem.getValue() + parcialTotal);
        }
        view.setInfo(queryItem);
        view.setupHideKeyboardEvent();

        request = new QueryRequest();
        request.setNumDoc(queryItem.getNumDoc());
        request.setId(queryItem.getId());
        request.setZipCode(queryItem.getZIPCode());
        request.setPhone(queryItem.getPhone());
        request.setAdditionals(ids);
        // Person type is chosen from the document length: 11 gives "CPF" and 14 gives "CNPJ". A
        // null document or any other length leaves it unset.
        if (queryItem.getNumDoc() != null && queryItem.getNumDoc().length() == 11){
            request.setTypePerson("CPF");
        }else if (queryItem.getNumDoc() != null && queryItem.getNumDoc().length() == 14){
            request.setTypePerson("CNPJ");
        }
    }

    public void attemptToQuery(boolean isConnected) {
        if (!isConnected){
            view.showNoConnectionSnackMessage();
        }else {
            String pin = view.getInsertedPin();
            // Only the length is checked; for example, "12345" is rejected before anything is
            // sent.
            if (pin.length() != 6) {
                view.highlightPinField();
                view.showToastMessage("Preencha o PIN");
            }else{
                // Spaces in the model name become underscores, and with a location the coordinates
                // are appended. For example, model "ABC 12" at -23.5, -46.6 gives
                // "ABC_12_-23.5:-46.6".
                String deviceName = Build.MODEL;
                if (location != null) {
                    request.setSource(deviceName.replaceAll(" ", "_") + "_" + String.valueOf(location.first) + ":" + String.valueOf(location.second));
                }else{
                    request.setSource(deviceName.replaceAll(" ", "_"));
                }
                request.setToken(view.getUserToken());
                request.setPin(pin);
                view.showProgress();
                // The button stays disabled while the request is pending. Success leaves it
                // disabled as the view navigates on; an error other than the token one re-enables
                // it.
                view.disableButton();
                interactor.query(request, this);
            }
        }
    }

    @Override
    public void onQuerySuccess(QueryResponse response) {
        view.hideProgress();
        // The response value is passed to the order-details screen; the button is not re-enabled
        // here.
        view.navigateToOrderDetailsQueryActivity(response.getValue());
    }

    @Override
    public void onQueryError(String message) {
        view.hideProgress();
        view.showToastMessage(message);
        if (message.equals("Token inválido.")){
            view.invalidateToken();
        }else{
            view.enableButton();
        }
    }

    public void handleNewLocation(Location currentLocation) {
        // Each call replaces the previous pair. Only the latest location is used, and only when
        // attemptToQuery builds the source.
        location = new Pair<>(currentLocation.getLatitude(), currentLocation.getLongitude());
    }

    public interface IQuerySecondStepView extends IBaseView {
        void enableButton();
        void disableButton();
        String getInsertedPin();
        void setupHideKeyboardEvent();
        void buttonConfirmBuyTouched();
        void showEnableGPS();
        void navigateToOrderDetailsQueryActivity(String value);
        void resetPinField();
        Bundle getBundleExtra();
        void setInfo(QuerySelected querySelected);
        int getVersion();
        void highlightPinField();
        String getUserToken();
    }
}
