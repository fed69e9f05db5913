/*
 * Loads the list of deposits for the dates in a DateRequest and reports it to a listener.
 * loadListDeposits subscribes to the API call on a new thread and receives the results on the
 * Android main thread. The response's status flag picks between onDepositListLoaded and
 * onDepositListError. A transport error also goes to onDepositListError.
 */
package com.br.dordenor.irecarga.logic.interactor.features.deposit;

import com.br.dordenor.irecarga.logic.listeners.features.deposit.OnDepositListLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.DateRequest;
import com.br.dordenor.irecarga.logic.model.pojo.ListDepositsResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DepositExtractInteractor {
    public void loadListDeposits(DateRequest request, final OnDepositListLoadedListener listener) {
        iRecargaAPI service = iRecargaService.createIRecargaService();
        Observable<ListDepositsResponse> call = service.ListDeposits(request);

        call
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListDepositsResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // The message of a thrown exception may be null, so onDepositListError can
                        // receive null.
                        listener.onDepositListError(e.getMessage());
                        onCompleted();
                    }

                    @Override
                    public void onNext(ListDepositsResponse response) {

                        // No null check here: the response is expected to be present. A false
                        // status passes the server's message to the error callback, and true hands
                        // the whole response to onDepositListLoaded.
                        if(!response.getStatus()){
                            listener.onDepositListError(response.getMessage());
                            onCompleted();
                        }else{
                            listener.onDepositListLoaded(response);
                            onCompleted();
                        }


                    }
                });
    }
}
