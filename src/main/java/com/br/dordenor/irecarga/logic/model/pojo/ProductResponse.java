/*
 * One product with id, name, service type, two image URLs, a value and an installment value,
 * passable through an Android Parcel. The Parcel constructor reads the seven fields in the same
 * order writeToParcel writes them, and CREATOR rebuilds instances and arrays. Getters and setters
 * only store and return fields.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductResponse implements Parcelable{


    public ProductResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private int Id;
    private String Name;
    private String TypeService;
    private String URLImageLarge;
    private String URLImageSmall;
    /**
     * Value and ValueInstallment are boxed Doubles: null after the no-arg constructor, but always
     * non-null after reading from a Parcel because readDouble returns a number.
     */
    private Double Value;
    private Double ValueInstallment;

    protected ProductResponse(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        TypeService = in.readString();
        URLImageLarge = in.readString();
        URLImageSmall = in.readString();
        Value = in.readDouble();
        ValueInstallment = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(TypeService);
        dest.writeString(URLImageLarge);
        dest.writeString(URLImageSmall);
        // Both Doubles are unboxed by writeDouble, so either being null throws
        // NullPointerException; the String fields may be null since Parcel writes null Strings.
        dest.writeDouble(Value);
        dest.writeDouble(ValueInstallment);
    }

    public static final Creator<ProductResponse> CREATOR = new Creator<ProductResponse>() {
        @Override
        public ProductResponse createFromParcel(Parcel in) {
            return new ProductResponse(in);
        }

        @Override
        public ProductResponse[] newArray(int size) {
            return new ProductResponse[size];
        }
    };

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTypeService() {
        return TypeService;
    }

    public void setTypeService(String typeService) {
        TypeService = typeService;
    }

    public String getURLImageLarge() {
        return URLImageLarge;
    }

    /**
     * The parameter shadows the field, hence this.; the same holds for setURLImageSmall.
     */
    public void setURLImageLarge(String URLImageLarge) {
        this.URLImageLarge = URLImageLarge;
    }

    public String getURLImageSmall() {
        return URLImageSmall;
    }

    public void setURLImageSmall(String URLImageSmall) {
        this.URLImageSmall = URLImageSmall;
    }

    public Double getValue() {
        return Value;
    }

    public void setValue(Double value) {
        Value = value;
    }

    public Double getValueInstallment() {
        return ValueInstallment;
    }

    public void setValueInstallment(Double valueInstallment) {
        ValueInstallment = valueInstallment;
    }
}
