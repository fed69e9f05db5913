package com.br.dordenor.irecarga.logic.model.pojo;

/**
 * Query result. Value is the URL of the result page.
 */
public class QueryResponse {

    private boolean Status;
    private String Message;
    private String Value;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public String getValue() {
        return Value;
    }
}
