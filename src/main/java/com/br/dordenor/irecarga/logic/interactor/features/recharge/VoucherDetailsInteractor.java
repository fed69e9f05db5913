/*
 * Loads the details of one recharge voucher from the remote API and passes the result to a
 * listener. loadVoucherData subscribes to the VoucherDetail call on a new thread and receives the
 * callbacks on the Android main thread. A non-null response with a true status goes to
 * onOrderDetailsLoadSuccess; a transport error, a null response or a false status goes to
 * onOrderDetailsLoadError.
 */
package com.br.dordenor.irecarga.logic.interactor.features.recharge;

import com.br.dordenor.irecarga.logic.listeners.features.recharge.OnVoucherDetailsLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.VoucherDetailRequest;
import com.br.dordenor.irecarga.logic.model.pojo.VoucherDetailResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoucherDetailsInteractor {
    public void loadVoucherData(VoucherDetailRequest request, final OnVoucherDetailsLoadedListener listener) {
        iRecargaAPI service = iRecargaService.createIRecargaService();
        Observable<VoucherDetailResponse> call = service.VoucherDetail(request);

        call
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VoucherDetailResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // The exception message may be null, so the error callback must accept
                        // null.
                        listener.onOrderDetailsLoadError(e.getMessage());
                    }

                    @Override
                    public void onNext(VoucherDetailResponse response) {
                        // Checking for null before getStatus sends a null response to the error
                        // path with a null message instead of calling a method on it.
                        if(response !=null  && response.getStatus()){
                            listener.onOrderDetailsLoadSuccess(response);
                        }else{
                            listener.onOrderDetailsLoadError(response != null ? response.getMessage() : null);
                        }

                        onCompleted();
                    }
                });
    }
}
