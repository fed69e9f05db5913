/*
 * Read-only holder of a status flag, a message and a list of Summary entries exposed through
 * getListSummary; nothing here assigns them.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import java.util.ArrayList;

public class ListVouchersResponse {

    private boolean Status;
    private String Message;
    private ArrayList<Summary> ListSummary;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<Summary> getListSummary() {
        return ListSummary;
    }
}
