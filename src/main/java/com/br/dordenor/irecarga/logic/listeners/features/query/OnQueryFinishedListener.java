/*
 * Delivers a finished query as a QueryResponse, or an error message on failure.
 */
package com.br.dordenor.irecarga.logic.listeners.features.query;

import com.br.dordenor.irecarga.logic.model.pojo.QueryResponse;

public interface OnQueryFinishedListener {
    void onQuerySuccess(QueryResponse queryResponse);
    void onQueryError(String errorMessage);
}
