package com.br.dordenor.irecarga.logic.model.pojo;

/**
 * One voucher in a search result. Value is a numeric string, e.g. "15.00".
 */
public class Summary {

    private long VoucherId;
    private String Date;
    private String Company;
    private String PhoneNumber;
    private String Value;

    public long getVoucherId() {
        return VoucherId;
    }

    public String getDate() {
        return Date;
    }

    public String getCompany() {
        return Company;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getValue() {
        return Value;
    }
}
