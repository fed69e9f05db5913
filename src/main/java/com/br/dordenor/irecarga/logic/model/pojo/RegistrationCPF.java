/*
 * Collects a person's signup form through setters, checks it with validate() and reshapes the
 * address with concatAddressNumber(). validate() runs thirteen checks in a fixed order through the
 * shared check() helper. Whenever a check's condition is true, the helper adds a label line to the
 * message and the matching FieldType to the list. The message therefore follows the check order,
 * not the order in which the setters were called.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import android.text.TextUtils;
import android.util.Pair;

import com.br.dordenor.irecarga.common.CpfCnpjValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Signup request of a person. The CPF arrives without dots and hyphen; cep and phoneNumber
 * arrive masked.
 */
public class RegistrationCPF {

    /**
     * confirmEmail and confirmPassword take part only in the equality checks of validate(); they
     * are never sent through check() on their own.
     */
    private String name, lastName, cpf, phoneNumber, email, confirmEmail, password, confirmPassword, cep, address, addressNumber, complement, district, city, state;
    /**
     * checkTerms starts as false, so a form whose setCheckTerms was never called with true fails
     * the TERMS check.
     */
    private boolean checkTerms, newsletter;

    public void setName(String name) {
        this.name = name;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setConfirmEmail(String confirmEmail) {
        this.confirmEmail = confirmEmail;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressNumber(String addressNumber) {
        this.addressNumber = addressNumber;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCheckTerms(boolean checkTerms) {
        this.checkTerms = checkTerms;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
    }

    /**
     * Appends the number to the address, e.g. "Rua A" and "10" give "Rua A, 10". Called once,
     * after validate() has passed and before the request is sent.
     */
    public void concatAddressNumber() {
        // Each call appends again: a second call on "Rua A" with "10" gives "Rua A, 10, 10".
        // Because the result replaces address, a later validate() sees the longer string.
        address = address + ", " + addressNumber;
    }

    /**
     * Returns an empty message and an empty list when every field passes. Otherwise the message
     * lists the failing fields and the list holds their types, for the view to highlight.
     * Complement and newsletter are optional.
     */
    public Pair<String, List<FieldType>> validate() {
        List<FieldType> wrongFields = new ArrayList<>();
        StringBuilder invalidFields = new StringBuilder();

        // Each call adds at most one entry. The order of these calls fixes both the line order in
        // the message and the entry order in the list.
        check(TextUtils.isEmpty(name), FieldType.NAME, invalidFields, wrongFields);
        check(TextUtils.isEmpty(lastName), FieldType.LAST_NAME, invalidFields, wrongFields);
        // The || short-circuits, so validateCpf is never called with a null or empty value. An
        // empty CPF and a malformed one produce the same CPF entry.
        check(TextUtils.isEmpty(cpf) || !CpfCnpjValidator.validateCpf(cpf), FieldType.CPF, invalidFields, wrongFields);
        check(TextUtils.isEmpty(phoneNumber), FieldType.PHONE, invalidFields, wrongFields);
        check(TextUtils.isEmpty(email) || !email.equals(confirmEmail), FieldType.EMAIL, invalidFields, wrongFields);
        // The same rule applies to the password: the confirmation must match character for
        // character.
        check(TextUtils.isEmpty(password) || !password.equals(confirmPassword), FieldType.PASSWORD, invalidFields, wrongFields);
        check(TextUtils.isEmpty(cep), FieldType.ZIP, invalidFields, wrongFields);
        check(TextUtils.isEmpty(address), FieldType.ADDRESS, invalidFields, wrongFields);
        check(TextUtils.isEmpty(addressNumber), FieldType.ADDRESS_NUMBER, invalidFields, wrongFields);
        check(TextUtils.isEmpty(district), FieldType.NEIGHBORHOOD, invalidFields, wrongFields);
        check(TextUtils.isEmpty(city), FieldType.CITY, invalidFields, wrongFields);
        check(TextUtils.isEmpty(state), FieldType.STATE, invalidFields, wrongFields);
        // A missing acceptance adds the TERMS line even when every text field passes.
        check(!checkTerms, FieldType.TERMS, invalidFields, wrongFields);

        // Example: with only the name and state empty, the result is the header, then Nome and
        // Estado on separate lines, and the list [NAME, STATE].
        if (invalidFields.length() > 0) {
            invalidFields.insert(0, "Preencha os seguintes campos: ");
        }
        return new Pair<>(invalidFields.toString(), wrongFields);
    }

    /**
     * Shared by every check in validate(); the message and the list are mutated in place, so each
     * call must receive the same two objects.
     */
    private static void check(boolean invalid, FieldType field, StringBuilder invalidFields, List<FieldType> wrongFields) {
        if (invalid) {
            invalidFields.append("\n").append(field.getValue());
            wrongFields.add(field);
        }
    }

    /**
     * The value string is the user-facing label that validate() appends to its message. TERMS has
     * no input to highlight.
     */
    public enum FieldType {
        NAME("Nome"),
        LAST_NAME("Sobrenome"),
        /**
         * The CPF, EMAIL and PASSWORD labels name the extra condition, either validity or equality
         * with the confirmation, so the message shows why the field failed.
         */
        CPF("CPF válido"),
        PHONE("Telefone"),
        EMAIL("E-mail (igual à confirmação)"),
        PASSWORD("Senha (igual à confirmação)"),
        ZIP("CEP"),
        ADDRESS("Endereço"),
        ADDRESS_NUMBER("Número"),
        NEIGHBORHOOD("Bairro"),
        CITY("Cidade"),
        STATE("Estado"),
        TERMS("Aceite dos termos de uso");

        private String value;

        FieldType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
