/*
 * Collects the inputs of a phone top-up as strings: token, PIN, area code, carrier, number, source
 * and amount. It checks them in two steps and makes them Parcelable for passing between screens.
 * Each validate method returns a Pair of a user-facing message and the list of failing fields, and
 * both are empty when everything passes. The Parcel constructor must read the seven strings in the
 * order writeToParcel writes them.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ReloadPhone implements Parcelable {

    private String token, pin, ddd, company, phoneNumber, source, value;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getDdd() {
        return ddd;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Checks the first step: the phone needs at least 8 characters and the area code at least 2,
     * and length counts any characters, not only digits. Example: phoneNumber "1234567" with ddd
     * "11" gives "Preencha os seguintes campos: " plus a newline and "Telefone (min 8 digitos)",
     * with the list [PHONE].
     */
    public Pair<String, List<FieldType>> validateFirstStep() {
        List<FieldType> wrongFields = new ArrayList<>();
        StringBuilder invalidFields = new StringBuilder();

        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 8) {
            invalidFields.append("\n").append(FieldType.PHONE.getValue());
            wrongFields.add(FieldType.PHONE);
        }

        if (TextUtils.isEmpty(ddd) || ddd.length() < 2) {
            invalidFields.append("\n").append(FieldType.DDD.getValue());
            wrongFields.add(FieldType.DDD);
        }

        // The header is inserted only when at least one field failed, so fully valid input yields
        // an empty string that callers can test with TextUtils.isEmpty.
        if (invalidFields.length() > 0) {
            invalidFields.insert(0, "Preencha os seguintes campos: ");
        }
        return new Pair<>(invalidFields.toString(), wrongFields);
    }

    /**
     * Checks the second step: the carrier and amount only need to be non-empty, and the amount's
     * format is not checked. Failing fields appear in the order COMPANY, VALUE.
     */
    public Pair<String, List<FieldType>> validateSecondStep() {
        List<FieldType> wrongFields = new ArrayList<>();
        StringBuilder invalidFields = new StringBuilder();

        if (TextUtils.isEmpty(company)) {
            invalidFields.append("\n").append(FieldType.COMPANY.getValue());
            wrongFields.add(FieldType.COMPANY);
        }

        if (TextUtils.isEmpty(value)) {
            invalidFields.append("\n").append(FieldType.VALUE.getValue());
            wrongFields.add(FieldType.VALUE);
        }

        if (invalidFields.length() > 0) {
            invalidFields.insert(0, "Preencha os seguintes campos: ");
        }
        return new Pair<>(invalidFields.toString(), wrongFields);
    }

    /**
     * Each constant's value is the label shown in validation messages. Callers also receive the
     * constants themselves so they can mark the matching inputs.
     */
    public enum FieldType {
        DDD("DDD (2 digitos)"),
        PHONE("Telefone (min 8 digitos)"),
        VALUE("Valor"),
        COMPANY("Operadora");

        private String value;

        FieldType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.pin);
        dest.writeString(this.ddd);
        dest.writeString(this.company);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.source);
        dest.writeString(this.value);
    }

    public ReloadPhone() {
    }

    protected ReloadPhone(Parcel in) {
        this.token = in.readString();
        this.pin = in.readString();
        this.ddd = in.readString();
        this.company = in.readString();
        this.phoneNumber = in.readString();
        this.source = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<ReloadPhone> CREATOR = new Parcelable.Creator<ReloadPhone>() {
        @Override
        public ReloadPhone createFromParcel(Parcel source) {
            return new ReloadPhone(source);
        }

        @Override
        public ReloadPhone[] newArray(int size) {
            return new ReloadPhone[size];
        }
    };
}
