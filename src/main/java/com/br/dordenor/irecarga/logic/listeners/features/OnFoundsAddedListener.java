/*
 * Callbacks for adding credit: each outcome, error or success, carries a message string.
 */
package com.br.dordenor.irecarga.logic.listeners.features;

public interface OnFoundsAddedListener {

    void onCreditError(String message);
    void onCreditAdded(String message);

}
