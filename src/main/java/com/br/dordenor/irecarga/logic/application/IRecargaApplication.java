/*
 * Keeps one process-wide Application instance in a static field, set in onCreate, so getInstance
 * reaches it from anywhere. It holds the login and query response objects in memory only; both
 * stay null until a setter is called, and getInstance returns null before onCreate has run.
 */
package com.br.dordenor.irecarga.logic.application;

import android.app.Application;

import com.br.dordenor.irecarga.logic.model.pojo.GetQueriesResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;

public class IRecargaApplication extends Application {

    private static IRecargaApplication singleton;

    private LoginResponse userLoginData;

    private GetQueriesResponse queriesData;

    @Override
    public void onCreate() {
        super.onCreate();

        singleton = this;
    }

    public static IRecargaApplication getInstance() {
        return singleton;
    }

    public LoginResponse getUserLoginData() {
        return userLoginData;
    }

    public void setUserLoginData(LoginResponse userLoginData) {
        this.userLoginData = userLoginData;
    }

    public GetQueriesResponse getQueriesData() {
        return queriesData;
    }

    public void setQueriesData(GetQueriesResponse queriesData) {
        this.queriesData = queriesData;
    }
}
