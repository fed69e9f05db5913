/*
 * Callbacks for listing plans: an error message, or the ListPlansResponse when the request
 * succeeds.
 */
package com.br.dordenor.irecarga.logic.listeners.features.consortium;

import com.br.dordenor.irecarga.logic.model.pojo.ListPlansResponse;

public interface OnListPlansListener {

    void onListPlansError(String message);
    void onListPlansSuccess(ListPlansResponse listPlansResponse);

}
