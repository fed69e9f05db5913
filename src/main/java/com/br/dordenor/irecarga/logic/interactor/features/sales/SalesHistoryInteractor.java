/*
 * Loads the list of orders for a date request from the remote API. It runs the call on a new
 * thread and hands the result to the listener on the Android main thread. A non-null response
 * whose status is true goes to onListLoaded. A false status, a null response or a failure during
 * the request goes to onListError.
 */
package com.br.dordenor.irecarga.logic.interactor.features.sales;

import com.br.dordenor.irecarga.logic.listeners.features.sales.OnListOrderLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.DateRequest;
import com.br.dordenor.irecarga.logic.model.pojo.ListOrdersResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SalesHistoryInteractor {

    public void loadOrderList(DateRequest dateRequest, final OnListOrderLoadedListener listener){
        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();
        irecargaService.ListOrders(dateRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListOrdersResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message is passed on as is, so the listener may receive
                        // null.
                        listener.onListError(e.getMessage());
                    }

                    @Override
                    public void onNext(ListOrdersResponse listOrdersResponse) {
                        if(listOrdersResponse != null && listOrdersResponse.getStatus()){
                            listener.onListLoaded(listOrdersResponse);
                        }else{
                            // For a false status, the server's own message is forwarded; for a
                            // null response, null is forwarded.
                            listener.onListError(listOrdersResponse != null ? listOrdersResponse.getMessage() : null);
                        }
                        onCompleted();
                    }
                });
    }

}
