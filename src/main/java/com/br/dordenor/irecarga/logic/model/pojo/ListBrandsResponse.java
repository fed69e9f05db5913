/*
 * Read-only holder of a status flag, a message and a BrandResponse list; the list stays null until
 * something outside this class assigns it.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import java.util.ArrayList;

public class ListBrandsResponse {

    private boolean Status;
    private String Message;
    private ArrayList<BrandResponse> ListBrands;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<BrandResponse> getListBrands() {
        return ListBrands;
    }
}
