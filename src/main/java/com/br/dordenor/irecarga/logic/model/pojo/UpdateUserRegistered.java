/*
 * Collects the editable profile fields through setters and checks them with validate(). validate()
 * runs five emptiness tests in a fixed order: phone, ZIP, address, city, state. Each failure is
 * recorded both as a label line in a message and as a FieldType in a list.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile update request. Only the address and the phone are sent; name, e-mail and document
 * cannot be changed.
 */
public class UpdateUserRegistered {

    /**
     * validate() never looks at token, so a missing token is not reported by it.
     */
    private String token, address, cep, city, phoneNumber, state, district, complement;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    /**
     * Returns an empty message and an empty list when the phone, ZIP, address, city and state are
     * filled. District and complement are optional.
     */
    public Pair<String, List<FieldType>> validate() {
        List<FieldType> wrongFields = new ArrayList<>();
        StringBuilder invalidFields = new StringBuilder();

        // TextUtils.isEmpty treats null and "" alike, so a setter that was never called counts as
        // empty.
        if (TextUtils.isEmpty(phoneNumber)) {
            invalidFields.append("\n").append(FieldType.PHONE.getValue());
            wrongFields.add(FieldType.PHONE);
        }

        if (TextUtils.isEmpty(cep)) {
            invalidFields.append("\n").append(FieldType.ZIP.getValue());
            wrongFields.add(FieldType.ZIP);
        }

        if (TextUtils.isEmpty(address)) {
            invalidFields.append("\n").append(FieldType.ADDRESS.getValue());
            wrongFields.add(FieldType.ADDRESS);
        }

        if (TextUtils.isEmpty(city)) {
            invalidFields.append("\n").append(FieldType.CITY.getValue());
            wrongFields.add(FieldType.CITY);
        }

        if (TextUtils.isEmpty(state)) {
            invalidFields.append("\n").append(FieldType.STATE.getValue());
            wrongFields.add(FieldType.STATE);
        }

        // Example: with the ZIP and city empty, the result is the header, then CEP and Cidade on
        // separate lines, with the list [ZIP, CITY].
        if (invalidFields.length() > 0) {
            invalidFields.insert(0, "Preencha os seguintes campos: ");
        }
        // Message and list are empty together or filled together, so a caller may test either one
        // for success.
        return new Pair<>(invalidFields.toString(), wrongFields);
    }

    /**
     * There are five constants, one per checked field; district and complement have none, so
     * validate() can never report them.
     */
    public enum FieldType {
        PHONE("Telefone"),
        ZIP("CEP"),
        ADDRESS("Endereço"),
        CITY("Cidade"),
        STATE("Estado");

        private String value;

        FieldType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
