/*
 * Write-only holder of a single e-mail string; it has a setter only.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class RememberPasswordRequest {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
