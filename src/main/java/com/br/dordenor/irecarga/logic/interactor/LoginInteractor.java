package com.br.dordenor.irecarga.logic.interactor;

import com.br.dordenor.irecarga.logic.listeners.OnLoginListener;
import com.br.dordenor.irecarga.logic.model.pojo.LoginRequest;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Logs the user in. On success the listener gets the whole LoginResponse; on failure only a
 * message.
 */
public class LoginInteractor {

    public void login(LoginRequest request, final OnLoginListener listener) {

        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.Login(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onLoginError(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {

                        if(loginResponse.getStatus()){
                            listener.onLoginSuccess(loginResponse);
                        }
                        else{
                            listener.onLoginError(loginResponse.getMessage());
                        }

                        onCompleted();

                    }
                });

    }

}
