package com.br.dordenor.irecarga.logic.model.pojo;

/**
 * Reply that carries only Status and Message. The setters let an interactor build one
 * itself, e.g. for a network error.
 */
public class BasicResponse {

    private boolean Status;
    private String Message;

    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
