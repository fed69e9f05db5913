/*
 * Write-only holder for a pin and a token; the class offers setters only.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class SetPasswordPinRequest {

    private String pin;
    private String token;

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
