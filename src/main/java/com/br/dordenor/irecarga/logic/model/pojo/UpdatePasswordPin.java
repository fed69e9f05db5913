/*
 * Write-only holder for a token, a document, a password and a pin; it has setters only and runs no
 * validation on any of them.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class UpdatePasswordPin {

    private String token;
    private String document;
    private String password;
    private String pin;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
