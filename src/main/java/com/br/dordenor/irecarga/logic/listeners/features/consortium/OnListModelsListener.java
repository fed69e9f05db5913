/*
 * Callbacks for listing models: an error message, or the ListModelsResponse when the request
 * succeeds.
 */
package com.br.dordenor.irecarga.logic.listeners.features.consortium;

import com.br.dordenor.irecarga.logic.model.pojo.ListModelsResponse;

public interface OnListModelsListener {

    void onListModelsError(String message);
    void onListModelsSuccess(ListModelsResponse listModelsResponse);

}
