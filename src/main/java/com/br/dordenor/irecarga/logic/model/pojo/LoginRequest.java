/*
 * Holds the e-mail and password of a login and checks both before use. validate() reports each
 * empty field twice: as a label in a user-facing message and as a FieldType in a list.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class LoginRequest {

    private String email;
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns an empty message and an empty list when both fields are filled.
     */
    public Pair<String, List<FieldType>> validate() {
        List<FieldType> wrongFields = new ArrayList<>();
        StringBuilder invalidFields = new StringBuilder();

        // TextUtils.isEmpty treats null and "" alike, so a field whose setter was never called
        // fails here too.
        if (TextUtils.isEmpty(email)) {
            invalidFields.append("\n").append(FieldType.EMAIL.getValue());
            wrongFields.add(FieldType.EMAIL);
        }

        if (TextUtils.isEmpty(password)) {
            invalidFields.append("\n").append(FieldType.PASSWORD.getValue());
            wrongFields.add(FieldType.PASSWORD);
        }

        // The header is added only when something failed. For example, with both fields empty, the
        // message is the header followed by E-mail and Senha, each on its own line.
        if (invalidFields.length() > 0) {
            invalidFields.insert(0, "Preencha os seguintes campos: ");
        }
        return new Pair<>(invalidFields.toString(), wrongFields);
    }

    /**
     * Each constant's value is the label that validate() appends to the message.
     */
    public enum FieldType {
        EMAIL("E-mail"),
        PASSWORD("Senha");

        private String value;

        FieldType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
