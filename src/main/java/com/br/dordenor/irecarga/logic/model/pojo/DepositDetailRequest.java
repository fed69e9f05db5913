/*
 * Write-only holder for a token and a deposit id; the class has setters but no getters.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class DepositDetailRequest {

    private String token;
    private long depositId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDepositId(long depositId) {
        this.depositId = depositId;
    }
}
