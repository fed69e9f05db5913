/*
 * Callbacks for a forgot-password request: one for an error message, one for a sent message.
 */
package com.br.dordenor.irecarga.logic.listeners;

public interface OnForgotPasswordSentListener {

    void onRequestError(String message);
    void onRequestSent(String message);

}
