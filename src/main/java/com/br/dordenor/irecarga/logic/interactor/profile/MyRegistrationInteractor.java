/*
 * Retrieves the registered user's data from the remote API for a given request and reports it to a
 * listener. The request runs on a new thread, and its result is delivered on the Android main
 * thread. A non-null result with a true status goes to onGetUserSuccess; any other outcome goes to
 * onGetUserError.
 */
package com.br.dordenor.irecarga.logic.interactor.profile;

import com.br.dordenor.irecarga.logic.listeners.profile.OnGetUserRegisteredListener;
import com.br.dordenor.irecarga.logic.model.pojo.GetUserRegisteredRequest;
import com.br.dordenor.irecarga.logic.model.pojo.UserRegistered;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRegistrationInteractor {

    public void getUserRegistered(GetUserRegisteredRequest userRegisteredRequest, final OnGetUserRegisteredListener listener){
        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();
        irecargaService.GetUserRegistered(userRegisteredRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserRegistered>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This passes on the throwable's message unchanged, which can be null.
                        listener.onGetUserError(e.getMessage());
                    }

                    @Override
                    public void onNext(UserRegistered userRegistered) {
                        if(userRegistered != null && userRegistered.getStatus()){
                            listener.onGetUserSuccess(userRegistered);
                        }else{
                            // A null result gives a null error message; a false status gives the
                            // server's message.
                            listener.onGetUserError(userRegistered != null ? userRegistered.getMessage() : null);
                        }
                        onCompleted();
                    }
                });
    }

}
