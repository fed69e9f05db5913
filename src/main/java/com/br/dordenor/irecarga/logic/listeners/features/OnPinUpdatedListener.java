/*
 * Callbacks for a PIN update: each outcome, error or success, carries a message string.
 */
package com.br.dordenor.irecarga.logic.listeners.features;

public interface OnPinUpdatedListener {

    void onUpdateError(String message);
    void onUpdateSuccess(String message);

}
