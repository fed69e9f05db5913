/*
 * Looks up postal addresses through the zip service, either by one CEP or by a name together with
 * a count, and reports to an OnZipLoadedListener. Both lookups run on a new thread and deliver
 * their results on the Android main thread. A non-null response is always treated as success. A
 * null response, or a failure with no message, falls back to the fixed ADDRESS_NOT_FOUND text, so
 * the listener's error callback never receives null.
 */
package com.br.dordenor.irecarga.logic.interactor.signup;

import com.br.dordenor.irecarga.logic.listeners.signup.OnZipLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.ZipObject;
import com.br.dordenor.irecarga.logic.retrofit.ZipAPI;
import com.br.dordenor.irecarga.logic.retrofit.ZipService;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZIPCodeInteractor {

    /**
     * This fixed user-facing message is shown when the service returns no address, or fails
     * without a message of its own.
     */
    private static final String ADDRESS_NOT_FOUND = "Não encontramos o endereço.";

    /**
     * Sends the CEP string to the service unchanged and gives the single result object to
     * onSuccess.
     */
    public void searchZip(String cep, final OnZipLoadedListener listener){
        ZipAPI zipService = ZipService.createZipService();
        zipService.searchZip(cep)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZipObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // For example, a failure whose message is null reports ADDRESS_NOT_FOUND,
                        // and a failure that carries a message reports that message.
                        listener.onError(e.getMessage() != null ? e.getMessage() : ADDRESS_NOT_FOUND);
                    }

                    @Override
                    public void onNext(ZipObject response) {
                        if(response != null){
                            listener.onSuccess(response);
                        }else{
                            // A null body is read as no address found.
                            listener.onError(ADDRESS_NOT_FOUND);
                        }
                        onCompleted();
                    }
                });
    }

    /**
     * Passes name and qtd straight to the service without checking them here. The whole returned
     * list goes to onSuccess.
     */
    public void searchAddress(String name, int qtd, final OnZipLoadedListener listener){
        ZipAPI zipService = ZipService.createZipService();
        zipService.searchAddress(name, qtd)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<ZipObject>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e.getMessage() != null ? e.getMessage() : ADDRESS_NOT_FOUND);
                    }

                    @Override
                    public void onNext(ArrayList<ZipObject> response) {
                        // Only null is rejected, so an empty list is still reported as success.
                        if(response != null){
                            listener.onSuccess(response);
                        }else{
                            listener.onError(ADDRESS_NOT_FOUND);
                        }
                        onCompleted();
                    }
                });
    }

}
