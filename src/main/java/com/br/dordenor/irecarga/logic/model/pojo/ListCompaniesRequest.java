/*
 * Carries a DDD and a token as two Strings with getters and setters; no validation or other logic
 * is applied.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class ListCompaniesRequest {

    private String ddd;
    private String token;

    public String getDdd() {
        return ddd;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
