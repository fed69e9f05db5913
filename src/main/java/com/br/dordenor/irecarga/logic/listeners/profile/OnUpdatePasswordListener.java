/*
 * Password update outcome: a message string on success, an error string on failure.
 */
package com.br.dordenor.irecarga.logic.listeners.profile;

public interface OnUpdatePasswordListener {
    void onUpdateSuccess(String message);
    void onUpdateError(String error);
}
