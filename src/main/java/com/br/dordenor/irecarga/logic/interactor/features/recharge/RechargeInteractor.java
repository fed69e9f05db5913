/*
 * Submits a phone recharge to the remote API and reports the result to a listener. rechargePhone
 * subscribes to the ReloadPhone call on a new thread and receives the callbacks on the Android
 * main thread. A transport error and a response with a false status both reach onRechargeError; a
 * true status reaches onRechargeSuccess with the whole response.
 */
package com.br.dordenor.irecarga.logic.interactor.features.recharge;

import com.br.dordenor.irecarga.logic.listeners.features.recharge.OnRechargeFinishedListener;
import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhone;
import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhoneResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeInteractor {
    /**
     * Returns at once; the recharge result is delivered later through the listener.
     */
    public void rechargePhone(ReloadPhone request, final OnRechargeFinishedListener listener){
        iRecargaAPI service = iRecargaService.createIRecargaService();
        Observable<ReloadPhoneResponse> call = service.ReloadPhone(request);

        call
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReloadPhoneResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // getMessage may be null, so onRechargeError can receive null.
                        listener.onRechargeError(e.getMessage());
                    }

                    @Override
                    public void onNext(ReloadPhoneResponse response) {
                        // getStatus is called without a null check, so the response is expected to
                        // be present. A false status forwards the server's message as the recharge
                        // error.
                        if(!response.getStatus()){
                            listener.onRechargeError(response.getMessage());
                        }else{
                            listener.onRechargeSuccess(response);
                            onCompleted();
                        }
                    }
                });
    }
}
