/*
 * Holds a status flag, a message and a user's registration data: name, e-mail, phone, address
 * parts, Cpf and CNPJ. The data is exposed through getters only. All twelve fields are converted
 * to and from a Parcel, and writeToParcel and the Parcel constructor form a matched pair whose
 * field order must stay identical.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Registration data of the logged user. It goes to the profile edit screen as the
 * "UserRegistered" extra, hence Parcelable.
 */
public class UserRegistered implements Parcelable {

    private boolean Status;
    private String Message;
    private String Name;
    private String Email;
    private String PhoneNumber;
    private String Address;
    private String City;
    private String State;
    private String Cep;
    private String District;
    /**
     * Both Cpf and CNPJ are kept, and nothing here ensures that only one of them is filled.
     */
    private String Cpf;
    private String CNPJ;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public String getName() {
        return Name;
    }

    public String getEmail() {
        return Email;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getAddress() {
        return Address;
    }

    public String getCity() {
        return City;
    }

    public String getState() {
        return State;
    }

    public String getCep() {
        return Cep;
    }

    public String getDistrict() {
        return District;
    }

    public String getCpf() {
        return Cpf;
    }

    public String getCNPJ() {
        return CNPJ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean writer used here, so the flag is stored as a byte, 1 for true and
        // 0 for false; the constructor reads any nonzero byte back as true.
        dest.writeByte((byte) (this.Status ? 1 : 0));
        // The eleven strings follow in declaration order. writeString accepts null, so unset
        // fields travel as null and are read back as null.
        dest.writeString(this.Message);
        dest.writeString(this.Name);
        dest.writeString(this.Email);
        dest.writeString(this.PhoneNumber);
        dest.writeString(this.Address);
        dest.writeString(this.City);
        dest.writeString(this.State);
        dest.writeString(this.Cep);
        dest.writeString(this.District);
        dest.writeString(this.Cpf);
        dest.writeString(this.CNPJ);
    }

    public UserRegistered() {
    }

    protected UserRegistered(Parcel in) {
        // Reads must mirror writeToParcel exactly: the byte first, then the strings in the same
        // order. For example, swapping the Cpf and CNPJ reads would put each value into the other
        // field.
        this.Status = in.readByte() != 0;
        this.Message = in.readString();
        this.Name = in.readString();
        this.Email = in.readString();
        this.PhoneNumber = in.readString();
        this.Address = in.readString();
        this.City = in.readString();
        this.State = in.readString();
        this.Cep = in.readString();
        this.District = in.readString();
        this.Cpf = in.readString();
        this.CNPJ = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild a UserRegistered, or an array of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<UserRegistered> CREATOR = new Parcelable.Creator<UserRegistered>() {
        @Override
        public UserRegistered createFromParcel(Parcel source) {
            return new UserRegistered(source);
        }

        @Override
        public UserRegistered[] newArray(int size) {
            return new UserRegistered[size];
        }
    };
}
