/*
 * One query item with description, id, type, status flag and value, passable through an Android
 * Parcel; CREATOR rebuilds instances and arrays through the Parcel constructor. Getters and
 * setters only store and return fields.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryItemResponse implements Parcelable{

    public QueryItemResponse() {
    }

    private String Description;
    private int Id;
    private int Type;
    private boolean Status;
    /**
     * A boxed Double, so getValue returns null on a default-constructed object until setValue
     * runs, while the Parcel constructor always fills it.
     */
    private Double Value;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public Double getValue() {
        return Value;
    }

    public void setValue(Double value) {
        Value = value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    protected QueryItemResponse(Parcel in) {
        Description = in.readString();
        Id = in.readInt();
        Type = in.readInt();
        // Status is carried as a byte: written as 1 or 0, and read back as true for any non-zero
        // byte.
        Status = in.readByte() != 0;
        Value = in.readDouble();
    }

    /**
     * The order (Description, Id, Type, Status byte, Value) must match the Parcel constructor. Value
     * must be non-null, because writeDouble unboxes it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Description);
        dest.writeInt(Id);
        dest.writeInt(Type);
        dest.writeByte((byte) (Status ? 1 : 0));
        dest.writeDouble(Value);
    }

    public static final Creator<QueryItemResponse> CREATOR = new Creator<QueryItemResponse>() {
        @Override
        public QueryItemResponse createFromParcel(Parcel in) {
            return new QueryItemResponse(in);
        }

        @Override
        public QueryItemResponse[] newArray(int size) {
            return new QueryItemResponse[size];
        }
    };

}
