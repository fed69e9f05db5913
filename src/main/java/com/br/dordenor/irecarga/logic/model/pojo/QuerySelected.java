/*
 * Carries one selected query, with its ids, value and the holder's name, document, ZIP code and
 * phone, and makes it Parcelable so it can be passed between Android components. The Parcel
 * constructor and writeToParcel must handle the fields in the same order. That order differs from
 * the declaration order because Origem comes last.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class QuerySelected implements Parcelable {

    private int Id;
    private int TypeQuery;
    /**
     * This is a boxed Double, so it can be null. writeToParcel unboxes it, so it must be set
     * before the object is parcelled or a NullPointerException is thrown.
     */
    private Double Value;
    private int Origem;

    private String Name;
    private String NumDoc;
    private String ZIPCode;
    private String Phone;



    public QuerySelected() {}

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field must be added at
     * the same position in both methods, or every later value is read from the wrong slot.
     */
    protected QuerySelected(Parcel in) {
        Id = in.readInt();
        TypeQuery = in.readInt();
        Value = in.readDouble();
        Name = in.readString();
        NumDoc = in.readString();
        ZIPCode = in.readString();
        Phone = in.readString();
        Origem = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(Id);
        parcel.writeInt(TypeQuery);
        parcel.writeDouble(Value);
        parcel.writeString(Name);
        parcel.writeString(NumDoc);
        parcel.writeString(ZIPCode);
        parcel.writeString(Phone);
        parcel.writeInt(Origem);

    }

    public int getOrigem() {
        return Origem;
    }

    public void setOrigem(int origem) {
        Origem = origem;
    }

    public String getNumDoc() {
        return NumDoc;
    }

    public void setNumDoc(String numDoc) {
        NumDoc = numDoc;
    }

    public String getZIPCode() {
        return ZIPCode;
    }

    public void setZIPCode(String ZIPCode) {
        this.ZIPCode = ZIPCode;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getTypeQuery() {
        return TypeQuery;
    }

    public void setTypeQuery(int typeQuery) {
        TypeQuery = typeQuery;
    }

    public Double getValue() {
        return Value;
    }

    public void setValue(Double value) {
        Value = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<QuerySelected> CREATOR = new Creator<QuerySelected>() {
        @Override
        public QuerySelected createFromParcel(Parcel in) {
            return new QuerySelected(in);
        }

        @Override
        public QuerySelected[] newArray(int size) {
            return new QuerySelected[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
