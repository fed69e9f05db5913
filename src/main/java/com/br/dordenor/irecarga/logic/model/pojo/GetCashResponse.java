/*
 * Read-only holder of a status flag, a message and a double value; nothing in this class assigns
 * the fields.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class GetCashResponse {

    private boolean Status;
    private String Message;
    private double Value;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public double getValue() {
        return Value;
    }
}
