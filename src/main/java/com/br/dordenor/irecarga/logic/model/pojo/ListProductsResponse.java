/*
 * Read-only holder of a status flag, a message and a ProductResponse list; the getter returns the
 * stored list itself, not a copy.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import java.util.ArrayList;

public class ListProductsResponse {

    private boolean Status;
    private String Message;
    private ArrayList<ProductResponse> ListProducts;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<ProductResponse> getListProducts() {
        return ListProducts;
    }
}
