/*
 * Sends a password-reminder request to the remote API and reports the outcome to a listener.
 * sendForgotPassword creates a service client, runs the call on a new background thread and
 * delivers the reply on the Android main thread. A true status becomes onRequestSent; a false
 * status or a failed call becomes onRequestError, each with a message.
 */
package com.br.dordenor.irecarga.logic.interactor;

import com.br.dordenor.irecarga.logic.listeners.OnForgotPasswordSentListener;
import com.br.dordenor.irecarga.logic.model.pojo.BasicResponse;
import com.br.dordenor.irecarga.logic.model.pojo.RememberPasswordRequest;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotPasswordInteractor {

    public void sendForgotPassword(RememberPasswordRequest request, final OnForgotPasswordSentListener listener) {

        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        // The request is subscribed on a newly created thread and observed on the main thread, so
        // listener callbacks may update views directly.
        irecargaService.RememberPassword(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (new Observer<BasicResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the Throwable's message is forwarded, and getMessage may return
                        // null for exceptions built without one.
                        listener.onRequestError(e.getMessage());
                    }

                    @Override
                    public void onNext(BasicResponse basicResponse) {

                        if(basicResponse.getStatus()){
                            listener.onRequestSent(basicResponse.getMessage());
                        }
                        else{
                            listener.onRequestError(basicResponse.getMessage());
                        }

                        // Runs only the empty onCompleted defined above.
                        onCompleted();

                    }
                });

    }

}
