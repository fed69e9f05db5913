/*
 * Read-only holder of a status flag, a message and a ModelResponse list, each entry carrying a
 * string id and a name.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import java.util.ArrayList;

public class ListModelsResponse {

    private boolean Status;
    private String Message;
    private ArrayList<ModelResponse> ListModels;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<ModelResponse> getListModels() {
        return ListModels;
    }
}
