/*
 * Loads the two lists used to set up a recharge, the companies and then the values, each through
 * its own listener. Both methods subscribe to an API call on a new thread and receive the
 * callbacks on the Android main thread. Success is judged differently in each method: the company
 * list counts as loaded whenever the list inside the response is non-null, while the value list
 * depends on the status flag.
 */
package com.br.dordenor.irecarga.logic.interactor.features.recharge;

import com.br.dordenor.irecarga.logic.listeners.features.recharge.OnListCompaniesLoaded;
import com.br.dordenor.irecarga.logic.listeners.features.recharge.OnListValuesLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.ListCompaniesRequest;
import com.br.dordenor.irecarga.logic.model.pojo.ListCompaniesResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListValuesRequest;
import com.br.dordenor.irecarga.logic.model.pojo.ListValuesResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeCompanyValueInteractor {
    /**
     * Requests the company list and reports it through onListLoaded or onLoadError.
     */
    public void loadCompanyList(ListCompaniesRequest request, final OnListCompaniesLoaded listener) {
        iRecargaAPI service = iRecargaService.createIRecargaService();
        Observable<ListCompaniesResponse> call = service.ListCompanies(request);

        call
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListCompaniesResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // The exception message can be null, so onLoadError must handle a null
                        // argument.
                        listener.onLoadError(e.getMessage());
                    }

                    @Override
                    public void onNext(ListCompaniesResponse response) {
                        // Success depends on the list being present, not on the status flag. For
                        // example, a response with status false but a non-null empty list still
                        // goes to onListLoaded, while a response with a null list goes to
                        // onLoadError with its message.
                        if(response != null && response.getListCompanies() != null){
                            listener.onListLoaded(response);
                        }else{
                            listener.onLoadError(response != null ? response.getMessage() : null);
                        }

                        onCompleted();
                    }
                });
    }

    /**
     * Requests the recharge values for a ListValuesRequest and reports them through
     * onListValuesLoaded or onListValuesError.
     */
    public void loadValueList(ListValuesRequest request, final OnListValuesLoadedListener listener) {
        iRecargaAPI service = iRecargaService.createIRecargaService();
        Observable<ListValuesResponse> call = service.ListValues(request);

        call
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListValuesResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        listener.onListValuesError(e.getMessage());
                    }

                    @Override
                    public void onNext(ListValuesResponse response) {
                        // Unlike loadCompanyList, this checks the status flag. A null response or
                        // a false status goes to the error callback, with null as the message when
                        // there is no response.
                        if(response != null && response.getStatus() ){
                            listener.onListValuesLoaded(response);
                        }else{
                            listener.onListValuesError(response != null ? response.getMessage() : null);
                        }

                        onCompleted();
                    }
                });
    }
}
