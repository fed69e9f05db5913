/*
 * Request for one voucher's details, made of the session token and a long voucher id that is 0
 * until set.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class VoucherDetailRequest {

    private String token;
    private long voucherId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(long voucherId) {
        this.voucherId = voucherId;
    }
}
