package com.br.dordenor.irecarga.logic.interactor.profile;

import com.br.dordenor.irecarga.logic.listeners.profile.OnUpdatePasswordListener;
import com.br.dordenor.irecarga.logic.model.pojo.BasicResponse;
import com.br.dordenor.irecarga.logic.model.pojo.UpdatePassword;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends a login password change. Despite its name, updatePasswordPin calls the UpdatePassword
 * endpoint.
 */
public class ChangePasswordInteractor {

    public void updatePasswordPin(UpdatePassword request, final OnUpdatePasswordListener listener) {

        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.UpdatePassword(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BasicResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onUpdateError(e.getMessage());
                        onCompleted();
                    }

                    @Override
                    public void onNext(BasicResponse basicResponse) {
                        if(!basicResponse.getStatus()){
                            listener.onUpdateError(basicResponse.getMessage());
                            onCompleted();
                        }
                        else{
                            listener.onUpdateSuccess(basicResponse.getMessage());
                            onCompleted();
                        }
                    }
                });

    }

}
