/*
 * Holds the fields of a query request as mutable properties with no logic of its own.
 * LoginPresenter sets only the token before passing it to QueryInteractor.getQueries.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import java.util.ArrayList;

public class QueryRequest {

    private String TypePerson, NumDoc, Phone, ZipCode, Source, Pin, Token;
    /**
     * List of additional item ids. It is null until setAdditionals is called, and the setter
     * stores the caller's list reference itself.
     */
    private ArrayList<Integer> Additionals;
    private int Id, IdQuery;

    public ArrayList<Integer> getAdditionals() {
        return Additionals;
    }

    public void setAdditionals(ArrayList<Integer> additionals) {
        Additionals = additionals;
    }

    public String getTypePerson() {
        return TypePerson;
    }

    public void setTypePerson(String typePerson) {
        TypePerson = typePerson;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Returns the stored int widened to long. Because setIdQuery accepts only an int, values above
     * Integer.MAX_VALUE can never be stored.
     */
    public long getIdQuery() {
        return IdQuery;
    }

    public void setIdQuery(int idQuery) {
        IdQuery = idQuery;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getNumDoc() {
        return NumDoc;
    }

    public void setNumDoc(String numDoc) {
        NumDoc = numDoc;
    }

    public String getPin() {
        return Pin;
    }

    public void setPin(String pin) {
        Pin = pin;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
