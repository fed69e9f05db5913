/*
 * Callbacks for a login attempt: an error message, or the LoginResponse on success.
 */
package com.br.dordenor.irecarga.logic.listeners;

import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;

public interface OnLoginListener {

    void onLoginError(String message);
    void onLoginSuccess(LoginResponse loginResponse);

}
