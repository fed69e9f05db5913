/*
 * Read-only holder of a status flag, a message and a numeric voucher id stored as a long.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class ReloadPhoneResponse {

    private boolean Status;
    private String Message;
    private long VoucherId;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public long getVoucherId() {
        return VoucherId;
    }
}
