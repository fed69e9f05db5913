/*
 * Submits a request to add credit and reports the result to a listener. The call runs on a new
 * background thread and is observed on the Android main thread. A true status reaches
 * onCreditAdded, while a false status or a transport error reaches onCreditError, always with a
 * message string.
 */
package com.br.dordenor.irecarga.logic.interactor.features;

import com.br.dordenor.irecarga.logic.listeners.features.OnFoundsAddedListener;
import com.br.dordenor.irecarga.logic.model.pojo.AddCreditRequest;
import com.br.dordenor.irecarga.logic.model.pojo.BasicResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddFoundsInteractor {

    public void addFounds(AddCreditRequest request, final OnFoundsAddedListener listener) {

        // A new service client is created for every request; nothing is cached between calls.
        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.AddCredit(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BasicResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable's message is passed on as is and may be null.
                        listener.onCreditError(e.getMessage());
                        onCompleted();
                    }

                    @Override
                    public void onNext(BasicResponse basicResponse) {
                        // Both branches pass the server's message and end by calling the
                        // observer's own empty onCompleted, which has no effect on the stream.
                        if(!basicResponse.getStatus()){
                            listener.onCreditError(basicResponse.getMessage());
                            onCompleted();
                        }
                        else{
                            listener.onCreditAdded(basicResponse.getMessage());
                            onCompleted();
                        }
                    }
                });

    }

}
