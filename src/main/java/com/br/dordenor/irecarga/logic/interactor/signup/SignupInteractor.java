package com.br.dordenor.irecarga.logic.interactor.signup;

import com.br.dordenor.irecarga.logic.listeners.signup.OnSignupListener;
import com.br.dordenor.irecarga.logic.model.pojo.BasicResponse;
import com.br.dordenor.irecarga.logic.model.pojo.RegistrationCNPJ;
import com.br.dordenor.irecarga.logic.model.pojo.RegistrationCPF;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Creates an account, for a person (CPF) or a company (CNPJ). A refused signup and a network
 * failure both reach onSignupError; for a failure a BasicResponse is built with the error text.
 */
public class SignupInteractor {

    public void signupPessoaFisica(RegistrationCPF request, final OnSignupListener listener) {

        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.RegistrationCPF(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(listener));
    }

    public void signupPessoaJuridica(RegistrationCNPJ request, final OnSignupListener listener) {

        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.RegistrationCNPJ(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(listener));
    }

    private Observer<BasicResponse> createObserver(final OnSignupListener listener) {
        return new Observer<BasicResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                BasicResponse errorResponse = new BasicResponse();
                errorResponse.setStatus(false);
                errorResponse.setMessage(e.getMessage());
                listener.onSignupError(errorResponse);
            }

            @Override
            public void onNext(BasicResponse basicResponse) {

                if(basicResponse.getStatus()){
                    listener.onSignupSuccess(basicResponse);
                }
                else{
                    listener.onSignupError(basicResponse);
                }

                onCompleted();

            }
        };
    }

}
