/*
 * Write-only holder for a token and a numeric order id; the class has only setters.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class OrderDetailRequest {

    private String token;
    private long orderId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
