/*
 * Runs several lookup requests against the remote API, each reporting back through its own
 * listener type. Every method follows the same steps: it builds a service, subscribes to one
 * endpoint on a new thread, and receives the callbacks on the Android main thread. query, querySPC
 * and queryMaisResultado share QueryRequest and OnQueryFinishedListener and differ only in the
 * endpoint they call. getQueries and getAdditionals use the same request type but their own
 * listeners. No state is kept between calls, so the methods can be called in any order.
 */
package com.br.dordenor.irecarga.logic.interactor.features.query;

import com.br.dordenor.irecarga.logic.listeners.features.query.OnGetAdditionalsListener;
import com.br.dordenor.irecarga.logic.listeners.features.query.OnGetQueriesListener;
import com.br.dordenor.irecarga.logic.listeners.features.query.OnQueryFinishedListener;
import com.br.dordenor.irecarga.logic.model.pojo.GetAdditionalsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.GetQueriesResponse;
import com.br.dordenor.irecarga.logic.model.pojo.QueryRequest;
import com.br.dordenor.irecarga.logic.model.pojo.QueryResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QueryInteractor {
    /**
     * Sends the request to the Query endpoint; the answer arrives asynchronously through
     * onQuerySuccess or onQueryError.
     */
    public void query(QueryRequest request, final OnQueryFinishedListener listener) {
        iRecargaAPI service = iRecargaService.createIRecargaService();
        Observable<QueryResponse> call = service.Query(request);

        // The work runs on a new thread per call, and the callbacks come back on the main thread
        // so the listener may touch the UI.
        call
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing failures end here; getMessage may be null, so
                        // onQueryError must accept a null message.
                        listener.onQueryError(e.getMessage());
                    }

                    @Override
                    public void onNext(QueryResponse response) {
                        // The response must be non-null, because getStatus is called without a
                        // check. A false status turns the server's message into a query error.
                        if(!response.getStatus()){
                            listener.onQueryError(response.getMessage());
                        }else{
                            listener.onQuerySuccess(response);
                            onCompleted();
                        }
                    }
                });
    }

    /**
     * Same flow as query, but it calls the QuerySPC endpoint, so both endpoints report through the
     * same listener callbacks.
     */
    public void querySPC(QueryRequest request, final OnQueryFinishedListener listener) {
        iRecargaAPI service = iRecargaService.createIRecargaService();
        Observable<QueryResponse> call = service.QuerySPC(request);

        call
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        listener.onQueryError(e.getMessage());
                    }

                    @Override
                    public void onNext(QueryResponse response) {
                        // As in query, a false status sends the server's message to onQueryError
                        // and true passes the whole response on.
                        if(!response.getStatus()){
                            listener.onQueryError(response.getMessage());
                        }else{
                            listener.onQuerySuccess(response);
                            onCompleted();
                        }
                    }
                });
    }

    /**
     * Same flow as query against the QueryMaisResultado endpoint; the caller cannot tell from the
     * callbacks which endpoint answered.
     */
    public void queryMaisResultado(QueryRequest request, final OnQueryFinishedListener listener) {
        iRecargaAPI service = iRecargaService.createIRecargaService();
        Observable<QueryResponse> call = service.QueryMaisResultado(request);

        call
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        listener.onQueryError(e.getMessage());
                    }

                    @Override
                    public void onNext(QueryResponse response) {
                        if(!response.getStatus()){
                            listener.onQueryError(response.getMessage());
                        }else{
                            listener.onQuerySuccess(response);
                            onCompleted();
                        }
                    }
                });
    }

    /**
     * Fetches a GetQueriesResponse and reports it to OnGetQueriesListener instead of the query
     * listener.
     */
    public void getQueries(QueryRequest request, final OnGetQueriesListener listener) {
        iRecargaAPI service = iRecargaService.createIRecargaService();
        Observable<GetQueriesResponse> call = service.GetQueries(request);

        call
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetQueriesResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // A failed request passes the exception message, which may be null, to
                        // onGetQueriesError.
                        listener.onGetQueriesError(e.getMessage());
                    }

                    @Override
                    public void onNext(GetQueriesResponse response) {

                        // Checking for null before getStatus keeps a null response off the success
                        // path; it is reported as an error with a null message.
                        if(response !=null && response.getStatus()){
                            listener.onGetQueriesSuccess(response);
                        }else{
                            listener.onGetQueriesError(response != null ? response.getMessage() : null);
                        }

                        onCompleted();
                    }
                });
    }

    /**
     * Fetches the additionals for a QueryRequest and reports them to OnGetAdditionalsListener.
     */
    public void getAdditionals(QueryRequest request, final OnGetAdditionalsListener listener) {
        iRecargaAPI service = iRecargaService.createIRecargaService();
        Observable<GetAdditionalsResponse> call = service.GetAdditionals(request);

        call
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAdditionalsResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // The exception message may be null, so onGetAdditionalsError can receive
                        // null.
                        listener.onGetAdditionalsError(e.getMessage());
                    }

                    @Override
                    public void onNext(GetAdditionalsResponse response) {

                        // Only a non-null response with a true status is a success; any other case
                        // reaches onGetAdditionalsError, with the server's message when the
                        // response exists.
                        if(response !=null  && response.getStatus()){
                            listener.onGetAdditionalsSuccess(response);
                        }else{
                            listener.onGetAdditionalsError(response != null ? response.getMessage() : null);
                        }

                        onCompleted();
                    }
                });
    }
}
