/*
 * Details of one order as plain fields: a success flag and message, date and hour, details text,
 * user, initial and final cash, cost, voucher id, order status, bonus and a URL. Every field
 * except Status is a String, so amounts and ids stay exactly as received and no arithmetic or
 * parsing happens here.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class OrderDetailResponse {

    /**
     * Starts as false, so an order detail that was never filled reads as a failed status.
     */
    private boolean Status;
    private String Message;
    private String Date;
    private String Details;
    private String User;
    private String InitialCash;
    private String FinalCash;
    private String Cost;
    /**
     * VoucherId is a String rather than a number, so it is kept exactly as given, leading zeros
     * included.
     */
    private String VoucherId;
    private String OrderStatus;
    private String Bonus;
    private String Hour;
    private String URL;

    public String getBonus() {
        return Bonus;
    }

    public void setBonus(String bonus) {
        Bonus = bonus;
    }

    public String getHour() {
        return Hour;
    }

    public void setHour(String hour) {
        Hour = hour;
    }

    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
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

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public String getUser() {
        return User;
    }

    public void setUser(String user) {
        User = user;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public String getVoucherId() {
        return VoucherId;
    }

    public void setVoucherId(String voucherId) {
        VoucherId = voucherId;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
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

    public String getURL() {
        return URL;
    }

    /**
     * The parameter shares the field's name, so this. is required; a bare URL = URL would assign
     * the parameter to itself and leave the field null.
     */
    public void setURL(String URL) {
        this.URL = URL;
    }
}
