/*
 * Write-only holder for a document and a token; the class offers setters only, no getters.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class GetUserRegisteredRequest {

    private String document;
    private String token;

    public void setDocument(String document) {
        this.document = document;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
