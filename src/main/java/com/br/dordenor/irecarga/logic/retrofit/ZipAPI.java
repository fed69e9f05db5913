/*
 * Retrofit contract for a ZIP service: one call looks up the code in the path, the other searches
 * by address text with a count, both as RxJava Observables.
 */
package com.br.dordenor.irecarga.logic.retrofit;

import com.br.dordenor.irecarga.logic.model.pojo.ZipObject;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ZipAPI {
    @GET("{zip}/")
    Observable<ZipObject> searchZip(@Path("zip") String zip);

    @GET("Search/{address}/{count}/")
    Observable<ArrayList<ZipObject>> searchAddress(@Path("address") String address, @Path("count") int count);
}
