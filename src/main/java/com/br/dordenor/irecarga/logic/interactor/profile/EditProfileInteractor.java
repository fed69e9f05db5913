package com.br.dordenor.irecarga.logic.interactor.profile;

import com.br.dordenor.irecarga.logic.listeners.profile.OnUpdateUserListener;
import com.br.dordenor.irecarga.logic.model.pojo.BasicResponse;
import com.br.dordenor.irecarga.logic.model.pojo.UpdateUserRegistered;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the edited profile data. Both outcomes hand the listener only the server's message text.
 */
public class EditProfileInteractor {

    public void update(UpdateUserRegistered request, final OnUpdateUserListener listener) {

        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.UpdateUserRegistered(request)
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
