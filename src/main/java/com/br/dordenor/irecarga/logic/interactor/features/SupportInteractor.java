/*
 * Sends a support question to the remote API and tells a listener whether it was accepted. The
 * request runs on a new background thread and its reply is delivered on the Android main thread. A
 * true status calls onQuestionSent; a false status or a failed call calls onQuestionError, each
 * with a message.
 */
package com.br.dordenor.irecarga.logic.interactor.features;

import com.br.dordenor.irecarga.logic.listeners.features.OnSupportQuestionSentListener;
import com.br.dordenor.irecarga.logic.model.pojo.BasicResponse;
import com.br.dordenor.irecarga.logic.model.pojo.SupportRequest;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SupportInteractor {

    public void sendSupportQuestion(SupportRequest request, final OnSupportQuestionSentListener listener) {

        // A fresh service client is built per question, so calls share no state.
        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.Support(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BasicResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures report only the exception's message, which can be
                        // null.
                        listener.onQuestionError(e.getMessage());
                        onCompleted();
                    }

                    @Override
                    public void onNext(BasicResponse basicResponse) {
                        // The server's message is forwarded on both branches, so the listener
                        // shows whatever text the reply carries.
                        if(!basicResponse.getStatus()){
                            listener.onQuestionError(basicResponse.getMessage());
                            onCompleted();
                        }
                        else{
                            listener.onQuestionSent(basicResponse.getMessage());
                            onCompleted();
                        }
                    }
                });

    }

}
