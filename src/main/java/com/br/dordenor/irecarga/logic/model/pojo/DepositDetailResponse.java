/*
 * Holds the details of one deposit as plain fields with getters and setters: a success flag with a
 * message, an id, and date, hour, value, payment and cash texts. No logic links the fields; each
 * getter returns what its setter stored, or null, false or 0 when it was never set.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class DepositDetailResponse {

    /**
     * Starts as false, so an object that was never filled reads as a failed status through
     * getStatus.
     */
    private boolean Status;
    private long DepositId;
    private String Message;
    /**
     * Date and Hour are separate texts; nothing here combines or parses them.
     */
    private String Date;
    private String Hour;
    /**
     * Value, InitialCash and FinalCash are Strings, so amounts stay as received text and no
     * arithmetic or formatting happens here.
     */
    private String Value;
    private String PaymentForm;
    private String PaymentStatus;
    private String User;
    private String InitialCash;
    private String FinalCash;

    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public long getDepositId() {
        return DepositId;
    }

    public void setDepositId(long depositId) {
        DepositId = depositId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getHour() {
        return Hour;
    }

    public void setHour(String hour) {
        Hour = hour;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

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

    public String getUser() {
        return User;
    }

    public void setUser(String user) {
        User = user;
    }

    public String getInitialCash() {
        return InitialCash;
    }

    public void setInitialCash(String initialCash) {
        InitialCash = initialCash;
    }

    public String getFinalCash() {
        return FinalCash;
    }

    public void setFinalCash(String finalCash) {
        FinalCash = finalCash;
    }
}
