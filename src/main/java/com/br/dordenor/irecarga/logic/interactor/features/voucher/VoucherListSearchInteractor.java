/*
 * Requests a list of vouchers from the remote API and routes the result to a voucher-list
 * listener. The call is made on a new thread, and results are observed on the Android main thread.
 * The response's status flag chooses the callback: true forwards the whole response, and false
 * forwards only its message.
 */
package com.br.dordenor.irecarga.logic.interactor.features.voucher;

import com.br.dordenor.irecarga.logic.listeners.voucher.OnVoucherListLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.ListVouchersRequest;
import com.br.dordenor.irecarga.logic.model.pojo.ListVouchersResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoucherListSearchInteractor {

    public void loadVoucherList(ListVouchersRequest listVouchersRequest, final OnVoucherListLoadedListener listener){
        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();
        irecargaService.ListVouchers(listVouchersRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListVouchersResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener receives the throwable's message as is, which may be null.
                        listener.onVoucherListLoadError(e.getMessage());
                    }

                    @Override
                    public void onNext(ListVouchersResponse listVouchersResponse) {
                        // When the status is true, the full response goes to the listener.
                        // Otherwise only the server's message text goes to the error callback.
                        if(listVouchersResponse.getStatus()){
                            listener.onVoucherListLoadedListener(listVouchersResponse);
                        }else{
                            listener.onVoucherListLoadError(listVouchersResponse.getMessage());
                        }
                        onCompleted();
                    }
                });
    }

}
