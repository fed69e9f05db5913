/*
 * Read-only holder of a status flag, a message and a PlanResponse list; none of the fields is
 * assigned by this class's own code.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import java.util.ArrayList;

public class ListPlansResponse {

    private boolean Status;
    private String Message;
    private ArrayList<PlanResponse> ListPlans;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<PlanResponse> getListPlans() {
        return ListPlans;
    }
}
