/*
 * PIN creation outcome: a success message or an error string.
 */
package com.br.dordenor.irecarga.logic.listeners.signup;

public interface OnPinCreatedListener {
    void onSuccess(String message);
    void onError(String error);
}
