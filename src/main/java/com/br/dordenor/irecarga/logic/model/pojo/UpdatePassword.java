/*
 * Write-only holder for a token, a document and the new and old password strings; the class
 * compares nothing, not even the two passwords.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class UpdatePassword {

    private String token;
    private String document;
    private String newPassword;
    private String oldPassword;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
