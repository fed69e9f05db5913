/*
 * Read-only holder of a status flag, a message and a list of QueryItemResponse entries; the class
 * exposes getters only and assigns nothing itself.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import java.util.ArrayList;

public class GetAdditionalsResponse {

    private boolean Status;
    private String Message;
    private ArrayList<QueryItemResponse> ListAdditionals;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<QueryItemResponse> getListAdditionals() {
        return ListAdditionals;
    }
}
