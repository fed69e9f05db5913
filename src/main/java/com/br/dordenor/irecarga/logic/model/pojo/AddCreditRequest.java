/*
 * Carries the three inputs of an add-credit request (a token string, an int payment-form code and
 * a float amount), each set and read through plain accessors.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class AddCreditRequest {
    private String token;
    private int paymentForm;
    /**
     * Held as a float, so amounts are binary approximations; for example 0.1f is not exactly 0.1.
     */
    private float value;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getPaymentForm() {
        return paymentForm;
    }

    public void setPaymentForm(int paymentForm) {
        this.paymentForm = paymentForm;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
