/*
 * Read-only holder of a status flag, a message and a list of Deposits entries; getListDeposits
 * returns the stored list rather than a copy.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import java.util.ArrayList;

public class ListDepositsResponse {

    private boolean Status;
    private String Message;
    private ArrayList<Deposits> ListDeposits;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<Deposits> getListDeposits() {
        return ListDeposits;
    }
}
