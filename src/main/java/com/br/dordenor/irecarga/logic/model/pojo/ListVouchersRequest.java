/*
 * Holds a token, a DDD and a phone number, checks the last two through validate, and can travel in
 * an Android Parcel. validate returns a user message and the list of failed fields together in one
 * Pair.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ListVouchersRequest implements Parcelable{

    private String token;
    private String ddd;
    private String phoneNumber;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDdd() {
        return ddd;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Phone is checked before DDD, so failures appear in that order; only emptiness and minimum
     * length are tested, never the characters, and the token is not checked. Example: ddd "1" and
     * phone "1234567" give "Preencha os seguintes campos: " followed by a newline and the phone
     * label, then a newline and the DDD label, with the list [PHONE, DDD]. Valid input gives an
     * empty string and an empty list.
     */
    public Pair<String, List<FieldType>> validate() {

        List<FieldType> wrongFields = new ArrayList<>();
        StringBuilder invalidFields = new StringBuilder();


        if(TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 8) {
            invalidFields.append("\n").append(FieldType.PHONE.getValue());
            wrongFields.add(FieldType.PHONE);
        }

        if(TextUtils.isEmpty(ddd) || ddd.length() < 2) {
            invalidFields.append("\n").append(FieldType.DDD.getValue());
            wrongFields.add(FieldType.DDD);
        }

        // The heading is inserted at position 0 only when something failed, so a valid request
        // yields an empty message rather than a bare heading.
        if(invalidFields.length() > 0)
            invalidFields.insert(0, "Preencha os seguintes campos: ");

        return new Pair<>(invalidFields.toString(), wrongFields);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order token, ddd, phoneNumber must match the Parcel constructor.
        dest.writeString(this.token);
        dest.writeString(this.ddd);
        dest.writeString(this.phoneNumber);
    }

    public ListVouchersRequest() {
    }

    protected ListVouchersRequest(Parcel in) {
        this.token = in.readString();
        this.ddd = in.readString();
        this.phoneNumber = in.readString();
    }

    public static final Parcelable.Creator<ListVouchersRequest> CREATOR = new Parcelable.Creator<ListVouchersRequest>() {
        @Override
        public ListVouchersRequest createFromParcel(Parcel source) {
            return new ListVouchersRequest(source);
        }

        @Override
        public ListVouchersRequest[] newArray(int size) {
            return new ListVouchersRequest[size];
        }
    };

    /**
     * Each constant carries the label that validate appends to its message for that field.
     */
    public enum FieldType {
        DDD("DDD (2 digitos)"),
        PHONE("Telefone (min 8 digitos)");

        private String value;

        FieldType(String value) { this.value = value; }

        public String getValue() { return value; }
    }
}
