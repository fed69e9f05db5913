/*
 * Fetches the details of one deposit from the remote API and hands the outcome to a listener.
 * loadDepositDetails builds a service, subscribes to the returned Observable on a new thread, and
 * receives each callback on the Android main thread. A transport error, a null response and a
 * response with a false status all go to onDepositDetailLoadError; only a non-null response with a
 * true status reaches onDepositDetailLoadSuccess.
 */
package com.br.dordenor.irecarga.logic.interactor.features.deposit;

import com.br.dordenor.irecarga.logic.listeners.features.deposit.OnDepositDetailsLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.DepositDetailRequest;
import com.br.dordenor.irecarga.logic.model.pojo.DepositDetailResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DepositDetailsInteractor {
    /**
     * Returns before the request finishes; the result arrives later through the listener.
     */
    public void loadDepositDetails(DepositDetailRequest request, final OnDepositDetailsLoadedListener listener) {
        iRecargaAPI service = iRecargaService.createIRecargaService();
        Observable<DepositDetailResponse> call = service.DepositDetail(request);

        // The request runs on a fresh thread and the callbacks are moved to the main thread, so
        // the listener can update views directly.
        call
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DepositDetailResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null for an exception without a message, so the error
                        // callback must accept null text.
                        listener.onDepositDetailLoadError(e.getMessage());
                    }

                    @Override
                    public void onNext(DepositDetailResponse response) {
                        // The null check comes first so getStatus is never called on null; a null
                        // response falls through to the error path with a null message.
                        if(response !=null && response.getStatus()){
                            listener.onDepositDetailLoadSuccess(response);
                        }else{
                            listener.onDepositDetailLoadError(response != null ? response.getMessage() : null);
                        }

                        onCompleted();
                    }
                });
    }
}
