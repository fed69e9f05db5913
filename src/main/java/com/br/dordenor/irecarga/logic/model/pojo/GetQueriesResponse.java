/*
 * Read-only holder of a status flag, a message and a list of QueryItemResponse entries; the getter
 * returns the stored list itself, not a copy.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import java.util.ArrayList;

public class GetQueriesResponse {

    private boolean Status;
    private String Message;
    private ArrayList<QueryItemResponse> ListQueries;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<QueryItemResponse> getListQueries() {
        return ListQueries;
    }
}
