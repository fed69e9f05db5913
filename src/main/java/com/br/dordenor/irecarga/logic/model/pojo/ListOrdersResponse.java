/*
 * Read-only holder of a status flag, a message and a list of OrderItem entries, which are
 * Parcelable and can be written to a Parcel.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import java.util.ArrayList;

public class ListOrdersResponse {

    private boolean Status;
    private String Message;
    private ArrayList<OrderItem> ListOrder;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<OrderItem> getListOrder() {
        return ListOrder;
    }
}
