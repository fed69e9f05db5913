/*
 * Read-only holder of a status flag, a message and a list of plain strings; the getter returns the
 * stored list itself.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import java.util.ArrayList;

public class ListCompaniesResponse {

    private boolean Status;
    private String Message;
    private ArrayList<String> ListCompanies;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<String> getListCompanies() {
        return ListCompanies;
    }
}
