package com.br.dordenor.irecarga.logic.retrofit;

import com.br.dordenor.irecarga.common.Constant;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the CEP service client. The base URL is Constant.ZIP_URL unless the "irecarga.zip.url"
 * system property names another one (it must end in "/").
 */
public class ZipService {

    public static ZipAPI createZipService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("irecarga.zip.url", Constant.ZIP_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(ZipAPI.class);
    }
}
