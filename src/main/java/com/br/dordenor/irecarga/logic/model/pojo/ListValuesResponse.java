/*
 * Read-only holder of a status flag, a message and a list of values kept as strings rather than
 * numbers.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import java.util.ArrayList;

public class ListValuesResponse {

    private boolean Status;
    private String Message;
    private ArrayList<String> ListValues;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<String> getListValues() {
        return ListValues;
    }
}
