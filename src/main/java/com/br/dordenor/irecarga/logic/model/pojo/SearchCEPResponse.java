/*
 * Read-only holder of a status flag, a message and address, neighborhood, city and state strings.
 * No field is assigned here, so each getter returns null until something outside sets it.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class SearchCEPResponse {

    private boolean Status;
    private String Message;
    private String Address;
    private String Neighborhood;
    private String City;
    private String State;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public String getAddress() {
        return Address;
    }

    public String getNeighborhood() {
        return Neighborhood;
    }

    public String getCity() {
        return City;
    }

    public String getState() {
        return State;
    }
}
