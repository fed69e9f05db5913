/*
 * Runs the consortium-related calls against the remote API: listing brands, models, products and
 * plans, fetching client data, a CEP search, and sending a proposal. Each of the seven methods
 * takes a ConsortiumRequest, creates a fresh service client, runs its call on a new background
 * thread and delivers the reply on the Android main thread to a listener dedicated to that step. A
 * reply with a true status goes to the success callback as the whole response object. A false
 * status, or a transport error, gives the error callback a message string. The class holds no
 * fields, so the calls share no state and their order is left to the caller.
 */
package com.br.dordenor.irecarga.logic.interactor.features.consortium;

import com.br.dordenor.irecarga.logic.listeners.features.consortium.OnGetClientDataListener;
import com.br.dordenor.irecarga.logic.listeners.features.consortium.OnListBrandsListener;
import com.br.dordenor.irecarga.logic.listeners.features.consortium.OnListModelsListener;
import com.br.dordenor.irecarga.logic.listeners.features.consortium.OnListPlansListener;
import com.br.dordenor.irecarga.logic.listeners.features.consortium.OnListProductsListener;
import com.br.dordenor.irecarga.logic.listeners.features.consortium.OnSearchCEPListener;
import com.br.dordenor.irecarga.logic.listeners.features.consortium.OnSendProposalListener;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumRequest;
import com.br.dordenor.irecarga.logic.model.pojo.GetClientDataResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListBrandsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListModelsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListPlansResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListProductsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.SearchCEPResponse;
import com.br.dordenor.irecarga.logic.model.pojo.SendProposalResponse;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaAPI;
import com.br.dordenor.irecarga.logic.retrofit.iRecargaService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConsortiumInteractor {

    public void listBrands(ConsortiumRequest request, final OnListBrandsListener listener){

        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        // subscribeOn moves the network call to a newly created thread, and observeOn posts onNext
        // and onError back to the main thread, so listeners can update the UI directly.
        irecargaService.ListBrands(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListBrandsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures give the listener only the exception's message, which
                        // may be null.
                        listener.onListBrandsError(e.getMessage());
                    }

                    @Override
                    public void onNext(ListBrandsResponse listBrandsResponse) {

                        // A false status sends the server's message to onListBrandsError and skips
                        // the success callback. A true status hands the full response to
                        // onListBrandsSuccess.
                        if(listBrandsResponse == null || !listBrandsResponse.getStatus()){
                            listener.onListBrandsError(listBrandsResponse.getMessage());
                        }
                        else{
                            listener.onListBrandsSuccess(listBrandsResponse);
                        }

                        // Runs only the empty onCompleted defined above and does not end the
                        // subscription.
                        onCompleted();

                    }
                });

    }

    /**
     * Same flow as listBrands, for the models endpoint; the request is passed to the endpoint as
     * given.
     */
    public void listModels(ConsortiumRequest request, final OnListModelsListener listener) {
        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.ListModels(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListModelsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failed calls report the exception's message, which can be null.
                        listener.onListModelsError(e.getMessage());
                    }

                    @Override
                    public void onNext(ListModelsResponse listModelsResponse) {

                        // A false status routes the reply's message to onListModelsError; a true
                        // status passes the full response to onListModelsSuccess.
                        if(listModelsResponse == null || !listModelsResponse.getStatus()){
                            listener.onListModelsError(listModelsResponse.getMessage());
                        }
                        else{
                            listener.onListModelsSuccess(listModelsResponse);
                        }

                        onCompleted();

                    }
                });
    }

    /**
     * Products step: the flow is identical, differing only in the endpoint called and the listener
     * callbacks used.
     */
    public void listProducts(ConsortiumRequest request, final OnListProductsListener listener) {
        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.ListProducts(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListProductsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onListProductsError(e.getMessage());
                    }

                    @Override
                    public void onNext(ListProductsResponse listProductsResponse) {

                        // A false status sends the message to onListProductsError; a true status
                        // sends the whole response to onListProductsSuccess.
                        if(listProductsResponse == null || !listProductsResponse.getStatus()){
                            listener.onListProductsError(listProductsResponse.getMessage());
                        }
                        else{
                            listener.onListProductsSuccess(listProductsResponse);
                        }

                        onCompleted();

                    }
                });
    }

    /**
     * Plans step, following the same build, schedule and subscribe sequence as the other list
     * calls.
     */
    public void listPlans(ConsortiumRequest request, final OnListPlansListener listener) {
        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.ListPlans(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListPlansResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onListPlansError(e.getMessage());
                    }

                    @Override
                    public void onNext(ListPlansResponse listPlansResponse) {

                        // The status flag picks the callback: false gives onListPlansError the
                        // message, true gives onListPlansSuccess the response.
                        if(listPlansResponse == null || !listPlansResponse.getStatus()){
                            listener.onListPlansError(listPlansResponse.getMessage());
                        }
                        else{
                            listener.onListPlansSuccess(listPlansResponse);
                        }

                        onCompleted();

                    }
                });
    }

    /**
     * Fetches client data with the same threading: a background call and delivery on the main
     * thread.
     */
    public void getClientData(ConsortiumRequest request, final OnGetClientDataListener listener) {
        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.GetClientData(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetClientDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onGetClientDataError(e.getMessage());
                    }

                    @Override
                    public void onNext(GetClientDataResponse getClientDataResponse) {

                        // A false status reports the server's message through
                        // onGetClientDataError; a true status delivers the full client data
                        // response.
                        if(getClientDataResponse == null || !getClientDataResponse.getStatus()){
                            listener.onGetClientDataError(getClientDataResponse.getMessage());
                        }
                        else{
                            listener.onGetClientDataSuccess(getClientDataResponse);
                        }

                        onCompleted();

                    }
                });
    }

    /**
     * CEP search through the shared request type, using the same scheduling as the other steps.
     */
    public void searchCEP(ConsortiumRequest request, final OnSearchCEPListener listener) {
        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.SearchCEP(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchCEPResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onSearchCEPError(e.getMessage());
                    }

                    @Override
                    public void onNext(SearchCEPResponse searchCEPResponse) {

                        // A false status routes the message to onSearchCEPError; a true status
                        // passes the response to onSearchCEPSuccess.
                        if(searchCEPResponse == null || !searchCEPResponse.getStatus()){
                            listener.onSearchCEPError(searchCEPResponse.getMessage());
                        }
                        else{
                            listener.onSearchCEPSuccess(searchCEPResponse);
                        }

                        onCompleted();

                    }
                });
    }

    /**
     * Sends the proposal; the ConsortiumRequest reaches the endpoint as the caller built it.
     */
    public void sendProposal(ConsortiumRequest request, final OnSendProposalListener listener) {
        iRecargaAPI irecargaService = iRecargaService.createIRecargaService();

        irecargaService.SendProposal(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendProposalResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures reach onSendProposalError with the exception's
                        // message, which may be null.
                        listener.onSendProposalError(e.getMessage());
                    }

                    @Override
                    public void onNext(SendProposalResponse sendProposalResponse) {

                        // A false status gives onSendProposalError the server's message; a true
                        // status hands the full response to onSendProposalSuccess.
                        if(sendProposalResponse == null || !sendProposalResponse.getStatus()){
                            listener.onSendProposalError(sendProposalResponse.getMessage());
                        }
                        else{
                            listener.onSendProposalSuccess(sendProposalResponse);
                        }

                        onCompleted();

                    }
                });
    }

}
