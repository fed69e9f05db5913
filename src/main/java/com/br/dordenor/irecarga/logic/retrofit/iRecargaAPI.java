/*
 * Retrofit declaration of the backend's endpoints. Each method is a POST to a path relative to the
 * base URL set where the interface is built. Each returns an RxJava Observable that makes the call
 * when subscribed and emits the decoded response. Except where noted, the single argument is
 * serialized as the request body. Nine methods answer with the shared BasicResponse, which the
 * sign-up presenter reads through getStatus and getMessage.
 */
package com.br.dordenor.irecarga.logic.retrofit;

import com.br.dordenor.irecarga.logic.model.pojo.AddCreditRequest;
import com.br.dordenor.irecarga.logic.model.pojo.BasicResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumRequest;
import com.br.dordenor.irecarga.logic.model.pojo.DateRequest;
import com.br.dordenor.irecarga.logic.model.pojo.DepositDetailRequest;
import com.br.dordenor.irecarga.logic.model.pojo.DepositDetailResponse;
import com.br.dordenor.irecarga.logic.model.pojo.GetAdditionalsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.GetCashResponse;
import com.br.dordenor.irecarga.logic.model.pojo.GetClientDataResponse;
import com.br.dordenor.irecarga.logic.model.pojo.GetQueriesResponse;
import com.br.dordenor.irecarga.logic.model.pojo.GetUserRegisteredRequest;
import com.br.dordenor.irecarga.logic.model.pojo.ListBrandsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListCompaniesRequest;
import com.br.dordenor.irecarga.logic.model.pojo.ListCompaniesResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListDepositsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListModelsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListOrdersResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListPlansResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListProductsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListValuesRequest;
import com.br.dordenor.irecarga.logic.model.pojo.ListValuesResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListVouchersRequest;
import com.br.dordenor.irecarga.logic.model.pojo.ListVouchersResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginRequest;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.OrderDetailRequest;
import com.br.dordenor.irecarga.logic.model.pojo.OrderDetailResponse;
import com.br.dordenor.irecarga.logic.model.pojo.QueryRequest;
import com.br.dordenor.irecarga.logic.model.pojo.QueryResponse;
import com.br.dordenor.irecarga.logic.model.pojo.RegistrationCNPJ;
import com.br.dordenor.irecarga.logic.model.pojo.RegistrationCPF;
import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhone;
import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhoneResponse;
import com.br.dordenor.irecarga.logic.model.pojo.RememberPasswordRequest;
import com.br.dordenor.irecarga.logic.model.pojo.SearchCEPResponse;
import com.br.dordenor.irecarga.logic.model.pojo.SendProposalResponse;
import com.br.dordenor.irecarga.logic.model.pojo.SetPasswordPinRequest;
import com.br.dordenor.irecarga.logic.model.pojo.SupportRequest;
import com.br.dordenor.irecarga.logic.model.pojo.UpdatePassword;
import com.br.dordenor.irecarga.logic.model.pojo.UpdatePasswordPin;
import com.br.dordenor.irecarga.logic.model.pojo.UpdateUserRegistered;
import com.br.dordenor.irecarga.logic.model.pojo.UserNotificationResponse;
import com.br.dordenor.irecarga.logic.model.pojo.UserRegistered;
import com.br.dordenor.irecarga.logic.model.pojo.VoucherDetailRequest;
import com.br.dordenor.irecarga.logic.model.pojo.VoucherDetailResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface iRecargaAPI {

    /**
     * Credentials travel in the request body, not in the URL.
     */
    @POST("Login/")
    Observable<LoginResponse> Login(@Body LoginRequest loginRequest);

    @POST("RememberPassword/")
    Observable<BasicResponse> RememberPassword(@Body RememberPasswordRequest rememberPasswordRequest);

    /**
     * The body is the RegistrationCNPJ object itself, so whatever state it holds when this is
     * called is what gets sent.
     */
    @POST("RegistrationCNPJ/")
    Observable<BasicResponse> RegistrationCNPJ(@Body RegistrationCNPJ registrationCNPJ);

    @POST("RegistrationCPF/")
    Observable<BasicResponse> RegistrationCPF(@Body RegistrationCPF registrationCPF);

    @POST("ListCompanies/")
    Observable<ListCompaniesResponse> ListCompanies(@Body ListCompaniesRequest listCompaniesRequest);

    /**
     * This call sends no body; the token is placed in the URL path, which Retrofit percent-encodes
     * by default.
     */
    @POST("getcashvalue/{token}/")
    Observable<GetCashResponse> getCashValue(@Path("token") String token);

    @POST("SetPasswordPin/")
    Observable<BasicResponse> SetPasswordPin(@Body SetPasswordPinRequest setPasswordPinRequest);

    /**
     * ListOrders and ListDeposits take the same DateRequest body type.
     */
    @POST("ListOrders/")
    Observable<ListOrdersResponse> ListOrders(@Body DateRequest dateRequest);

    @POST("OrderDetail/")
    Observable<OrderDetailResponse> OrderDetail(@Body OrderDetailRequest orderDetailRequest);

    /**
     * Has no parameters, so its request carries neither a body nor a path value.
     */
    @POST("UserNotification/")
    Observable<UserNotificationResponse> UserNotification();

    @POST("ListVouchers/")
    Observable<ListVouchersResponse> ListVouchers(@Body ListVouchersRequest listVouchersRequest);

    @POST("VoucherDetail/")
    Observable<VoucherDetailResponse> VoucherDetail(@Body VoucherDetailRequest voucherDetailRequest);

    @POST("ListDeposits/")
    Observable<ListDepositsResponse> ListDeposits(@Body DateRequest dateRequest);

    @POST("DepositDetail/")
    Observable<DepositDetailResponse> DepositDetail(@Body DepositDetailRequest depositDetailRequest);

    /**
     * Seven methods take ConsortiumRequest as their body: all of those from here through
     * SendProposal, except ListValues.
     */
    @POST("ListPlans/")
    Observable<ListPlansResponse> ListPlans(@Body ConsortiumRequest consortiumRequest);

    @POST("GetClientData/")
    Observable<GetClientDataResponse> GetClientData(@Body ConsortiumRequest consortiumRequest);

    @POST("ListBrands/")
    Observable<ListBrandsResponse> ListBrands(@Body ConsortiumRequest consortiumRequest);

    @POST("ListModels/")
    Observable<ListModelsResponse> ListModels(@Body ConsortiumRequest consortiumRequest);

    @POST("ListProducts/")
    Observable<ListProductsResponse> ListProducts(@Body ConsortiumRequest consortiumRequest);

    /**
     * The one call in the ConsortiumRequest run with its own request type.
     */
    @POST("ListValues/")
    Observable<ListValuesResponse> ListValues(@Body ListValuesRequest listValuesRequest);

    /**
     * A separate endpoint on this backend, distinct from the lookups declared in ZipAPI.
     */
    @POST("SearchCEP/")
    Observable<SearchCEPResponse> SearchCEP(@Body ConsortiumRequest consortiumRequest);

    @POST("SendProposal/")
    Observable<SendProposalResponse> SendProposal(@Body ConsortiumRequest consortiumRequest);

    /**
     * Sends an UpdateUserRegistered body and gets only a BasicResponse back, not the updated
     * record.
     */
    @POST("UpdateUserRegistered/")
    Observable<BasicResponse> UpdateUserRegistered(@Body UpdateUserRegistered updateUserRegistered);

    @POST("Support/")
    Observable<BasicResponse> Support(@Body SupportRequest supportRequest);

    /**
     * UpdatePasswordPin and UpdatePassword below are separate endpoints with different body types.
     */
    @POST("UpdatePasswordPin/")
    Observable<BasicResponse> UpdatePasswordPin(@Body UpdatePasswordPin updatePasswordPin);

    @POST("AddCredit/")
    Observable<BasicResponse> AddCredit(@Body AddCreditRequest addCreditRequest);

    /**
     * QueryRequest is the body for the five calls from here through QueryMaisResultado; Query,
     * QuerySPC and QueryMaisResultado all decode into QueryResponse.
     */
    @POST("GetAdditionals/")
    Observable<GetAdditionalsResponse> GetAdditionals(@Body QueryRequest queryRequest);

    @POST("GetQueries/")
    Observable<GetQueriesResponse> GetQueries(@Body QueryRequest queryRequest);

    @POST("Query/")
    Observable<QueryResponse> Query(@Body QueryRequest queryRequest);

    @POST("QuerySPC/")
    Observable<QueryResponse> QuerySPC(@Body QueryRequest queryRequest);

    @POST("QueryMaisResultado/")
    Observable<QueryResponse> QueryMaisResultado(@Body QueryRequest queryRequest);

    /**
     * ReloadPhone is posted as-is and answered with its own ReloadPhoneResponse type.
     */
    @POST("ReloadPhone/")
    Observable<ReloadPhoneResponse> ReloadPhone(@Body ReloadPhone reloadPhone);

    @POST("UpdatePassword/")
    Observable<BasicResponse> UpdatePassword(@Body UpdatePassword updatePassword);

    /**
     * Decodes straight into UserRegistered rather than into a type named as a response.
     */
    @POST("GetUserRegistered/")
    Observable<UserRegistered> GetUserRegistered(@Body GetUserRegisteredRequest getUserRegisteredRequest);
}
