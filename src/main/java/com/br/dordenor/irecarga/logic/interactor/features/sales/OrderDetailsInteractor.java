/*
 * Fetches the details of one order from the remote API and reports the outcome to a listener. The
 * request runs on a new background thread, and its result comes back on the Android main thread,
 * so listener callbacks can update the UI directly. A response counts as success only when it is
 * non-null and its status flag is true. Everything else goes to the error callback, including
 * failures while the request runs.
 */
package com.br.dordenor.irecarga.logic.interactor.features.sales;

import com.br.dordenor.irecarga.logic.listeners.features.sales.OnOrderDetailsLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.OrderDetailRequest;
import com.br.dordenor.irecarga.logic.model.pojo.OrderDetailResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailsInteractor {

    public void loadOrderDetails(OrderDetailRequest orderDetailRequest, final OnOrderDetailsLoadedListener listener){
        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();
        irecargaService.OrderDetail(orderDetailRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetailResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures in the request or the response land here. The listener gets the
                        // throwable's message, which can be null.
                        listener.onOrderDetailsLoadError(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderDetailResponse orderDetailResponse) {
                        if(orderDetailResponse != null && orderDetailResponse.getStatus()){
                            listener.onOrderDetailsLoaded(orderDetailResponse);
                        }else{
                            // A null response sends a null message instead of throwing.
                            listener.onOrderDetailsLoadError(orderDetailResponse != null ? orderDetailResponse.getMessage() : null);
                        }
                        // This runs the empty onCompleted body above directly, so it has no
                        // effect.
                        onCompleted();
                    }
                });
    }

}
