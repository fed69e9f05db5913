package com.br.dordenor.irecarga.logic.interactor.signup;

import com.br.dordenor.irecarga.logic.listeners.signup.OnPinCreatedListener;
import com.br.dordenor.irecarga.logic.model.pojo.BasicResponse;
import com.br.dordenor.irecarga.logic.model.pojo.SetPasswordPinRequest;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers the transaction PIN. Both outcomes hand the listener only the server's message text.
 */
public class PinInteractor {

    public void createPin(SetPasswordPinRequest request, final OnPinCreatedListener listener) {

        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.SetPasswordPin(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BasicResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e.getMessage());
                        onCompleted();
                    }

                    @Override
                    public void onNext(BasicResponse basicResponse) {
                        if(!basicResponse.getStatus()){
                            listener.onError(basicResponse.getMessage());
                            onCompleted();
                        }
                        else{
                            listener.onSuccess(basicResponse.getMessage());
                            onCompleted();
                        }
                    }
                });

    }

}
