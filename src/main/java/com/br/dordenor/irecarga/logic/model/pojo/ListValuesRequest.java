/*
 * Write-only holder for the token, ddd and company strings, which go together in one request; the
 * class has setters only.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class ListValuesRequest {

    private String token;
    private String ddd;
    private String company;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
