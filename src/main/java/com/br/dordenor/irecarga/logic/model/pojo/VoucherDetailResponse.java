/*
 * Read-only holder for one voucher detail answer: a boolean Status, a Message, and ten text fields
 * describing the voucher, each exposed through a getter. The class has no setters or constructor
 * arguments, so every value must be filled from outside by field name, and any field not filled
 * stays null (false for Status).
 */
package com.br.dordenor.irecarga.logic.model.pojo;

/**
 * Voucher detail as received. Every field is a string; Bonus is parsed as a float by the screen.
 */
public class VoucherDetailResponse {

    /**
     * The only non-text field; it defaults to false when never set.
     */
    private boolean Status;
    private String Message;
    private String Date;
    private String VoucherId;
    private String Company;
    private String DDD;
    private String PhoneNumber;
    /**
     * Kept as text, so no numeric or format check happens here.
     */
    private String Value;
    private String Bonus;
    private String Nsu;
    private String NsuCompany;
    private String Hour;

    public boolean getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public String getDate() {
        return Date;
    }

    public String getVoucherId() {
        return VoucherId;
    }

    public String getCompany() {
        return Company;
    }

    public String getDDD() {
        return DDD;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getValue() {
        return Value;
    }

    public String getBonus() {
        return Bonus;
    }

    public String getNsu() {
        return Nsu;
    }

    public String getNsuCompany() {
        return NsuCompany;
    }

    public String getHour() {
        return Hour;
    }
}
