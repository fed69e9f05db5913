/*
 * Reports a queries request as either a GetQueriesResponse on success or an error message.
 */
package com.br.dordenor.irecarga.logic.listeners.features.query;

import com.br.dordenor.irecarga.logic.model.pojo.GetQueriesResponse;

public interface OnGetQueriesListener {
    void onGetQueriesSuccess(GetQueriesResponse response);
    void onGetQueriesError(String error);
}
