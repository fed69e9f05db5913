/*
 * Read-only holder of a status flag, a message and a client's name, birthdate and gender. All of
 * these except the flag are kept as plain strings, and this class never assigns or parses them.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class GetClientDataResponse {

    private boolean Status;
    private String Message;
    private String Name;
    private String Birthdate;
    private String Gender;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public String getName() {
        return Name;
    }

    public String getBirthdate() {
        return Birthdate;
    }

    public String getGender() {
        return Gender;
    }
}
