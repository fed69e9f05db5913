/*
 * One deposit summary (payment form, payment status, date and id) that can be passed through
 * Android's Parcel mechanism. writeToParcel and the Parcel constructor must handle the four fields
 * in the same order, and CREATOR is what the platform uses to rebuild single instances and arrays.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Deposits implements Parcelable{

    private String PaymentForm;
    private String PaymentStatus;
    private String Date;
    private long DepositId;

    public String getPaymentForm() {
        return PaymentForm;
    }

    public void setPaymentForm(String paymentForm) {
        PaymentForm = paymentForm;
    }

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public long getDepositId() {
        return DepositId;
    }

    public void setDepositId(long depositId) {
        DepositId = depositId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order PaymentForm, PaymentStatus, Date, DepositId must match the Parcel constructor;
        // swapping two writes would make the reader load values into the wrong fields.
        dest.writeString(this.PaymentForm);
        dest.writeString(this.PaymentStatus);
        dest.writeString(this.Date);
        dest.writeLong(this.DepositId);
    }

    /**
     * Leaves the Strings null and DepositId 0; Parcel accepts null Strings, so an empty object
     * still round-trips.
     */
    public Deposits() {
    }

    protected Deposits(Parcel in) {
        this.PaymentForm = in.readString();
        this.PaymentStatus = in.readString();
        this.Date = in.readString();
        this.DepositId = in.readLong();
    }

    public static final Parcelable.Creator<Deposits> CREATOR = new Parcelable.Creator<Deposits>() {
        @Override
        public Deposits createFromParcel(Parcel source) {
            return new Deposits(source);
        }

        @Override
        public Deposits[] newArray(int size) {
            return new Deposits[size];
        }
    };
}
