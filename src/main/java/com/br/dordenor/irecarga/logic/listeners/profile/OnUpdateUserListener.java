package com.br.dordenor.irecarga.logic.listeners.profile;

/**
 * User update outcome: a message on success, an error string on failure.
 */
public interface OnUpdateUserListener {
    void onUpdateSuccess(String message);
    void onUpdateError(String error);
}
