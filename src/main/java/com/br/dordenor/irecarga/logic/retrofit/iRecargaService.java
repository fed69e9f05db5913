package com.br.dordenor.irecarga.logic.retrofit;

import com.br.dordenor.irecarga.common.Constant;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend client. The base URL is Constant.BASE_URL unless the "irecarga.api.url"
 * system property names another one (it must end in "/").
 */
public class iRecargaService {

    public static iRecargaAPI createIRecargaService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("irecarga.api.url", Constant.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(iRecargaAPI.class);
    }
}
