/*
 * One plan with deadline, id, participant quantity and installment value, passable through an
 * Android Parcel. writeToParcel and the Parcel constructor process the four fields in the same
 * order, and CREATOR rebuilds instances and arrays from a Parcel.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanResponse implements Parcelable{

    public PlanResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private int Deadline;
    private int Id;
    private int ParticipantQuantity;
    /**
     * A boxed Double, so it is null on an object built with the no-arg constructor until
     * setValueInstallment runs.
     */
    private Double ValueInstallment;

    protected PlanResponse(Parcel in) {
        Deadline = in.readInt();
        Id = in.readInt();
        ParticipantQuantity = in.readInt();
        // readDouble always yields a number, so an object rebuilt from a Parcel never has a null
        // ValueInstallment.
        ValueInstallment = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Deadline);
        dest.writeInt(Id);
        dest.writeInt(ParticipantQuantity);
        // writeDouble takes a primitive, so a null ValueInstallment is unboxed and throws
        // NullPointerException; it must be set before parceling.
        dest.writeDouble(ValueInstallment);
    }

    public static final Creator<PlanResponse> CREATOR = new Creator<PlanResponse>() {
        @Override
        public PlanResponse createFromParcel(Parcel in) {
            return new PlanResponse(in);
        }

        @Override
        public PlanResponse[] newArray(int size) {
            return new PlanResponse[size];
        }
    };

    public int getDeadline() {
        return Deadline;
    }

    public void setDeadline(int deadline) {
        Deadline = deadline;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getParticipantQuantity() {
        return ParticipantQuantity;
    }

    public void setParticipantQuantity(int participantQuantity) {
        ParticipantQuantity = participantQuantity;
    }

    public Double getValueInstallment() {
        return ValueInstallment;
    }

    public void setValueInstallment(Double valueInstallment) {
        ValueInstallment = valueInstallment;
    }
}
