/*
 * Holds one order's id, type, document and value, and flattens them into a Parcel and back, so all
 * four fields survive being passed between components.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One order of the sales history. It travels in an ArrayList extra, hence Parcelable.
 */
public class OrderItem implements Parcelable {

    private long OrderId;
    private String OrderType;
    private String Document;
    private String Value;

    public long getOrderId() {
        return OrderId;
    }

    public String getOrderType() {
        return OrderType;
    }

    public String getDocument() {
        return Document;
    }

    public String getValue() {
        return Value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and the Parcel constructor must handle the fields in the same order, the
        // long first and then the three strings; reordering one side shifts every later read.
        dest.writeLong(this.OrderId);
        dest.writeString(this.OrderType);
        dest.writeString(this.Document);
        dest.writeString(this.Value);
    }

    /**
     * The no-argument constructor leaves every field at its default: 0 for the id and null for the
     * strings.
     */
    public OrderItem() {
    }

    protected OrderItem(Parcel in) {
        this.OrderId = in.readLong();
        this.OrderType = in.readString();
        this.Document = in.readString();
        this.Value = in.readString();
    }

    /**
     * Android reads this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<OrderItem> CREATOR = new Parcelable.Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel source) {
            return new OrderItem(source);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };
}
