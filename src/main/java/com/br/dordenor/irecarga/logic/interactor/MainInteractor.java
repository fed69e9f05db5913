/*
 * Fetches two pieces of data from the remote API: the cash value for a token, and the user's
 * notifications. Each method creates its own service client, runs the request on a new background
 * thread, and hands the parsed reply to its listener on the Android main thread. The reply's
 * status flag chooses between the success and error callbacks. The class has no fields, so the two
 * methods share no state and can be called in any order.
 */
package com.br.dordenor.irecarga.logic.interactor;

import com.br.dordenor.irecarga.logic.listeners.OnGetCashReceivedListener;
import com.br.dordenor.irecarga.logic.listeners.OnUserNotificationLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.GetCashResponse;
import com.br.dordenor.irecarga.logic.model.pojo.UserNotificationResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainInteractor {

    public void getCashValue(String token, final OnGetCashReceivedListener listener) {

        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        // The token goes straight into the API call. A reply with a false status reaches
        // onGetCashFailed with the server's message, the same callback that transport errors use.
        irecargaService.getCashValue(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetCashResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onGetCashFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(GetCashResponse getCashResponse) {

                        if(getCashResponse.getStatus()){
                            // On success the whole response object is handed over, not just a
                            // message.
                            listener.onGetCashSuccess(getCashResponse);
                        }
                        else{
                            listener.onGetCashFailed(getCashResponse.getMessage());
                        }

                        // Calls only the observer's own empty method, so nothing further happens.
                        onCompleted();

                    }
                });

    }

    public void  getUserNotification(final OnUserNotificationLoadedListener listener) {

        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.UserNotification()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserNotificationResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport failure neither listener callback is called; only the
                        // empty onCompleted runs.
                        onCompleted();
                    }

                    @Override
                    public void onNext(UserNotificationResponse userNotificationResponse) {

                        // The test is written negated compared with getCashValue, but the mapping
                        // is the same: false goes to onUserNotificationError with the message, and
                        // true passes the full response to onUserNotificationLoaded.
                        if(!userNotificationResponse.getStatus()){
                            listener.onUserNotificationError(userNotificationResponse.getMessage());
                        }
                        else{
                            listener.onUserNotificationLoaded(userNotificationResponse);
                        }

                        onCompleted();

                    }
                });

    }

}
