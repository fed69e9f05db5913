/*
 * Receives the outcome of fetching additionals: the GetAdditionalsResponse on success, or an error
 * string.
 */
package com.br.dordenor.irecarga.logic.listeners.features.query;

import com.br.dordenor.irecarga.logic.model.pojo.GetAdditionalsResponse;

public interface OnGetAdditionalsListener {
    void onGetAdditionalsSuccess(GetAdditionalsResponse response);
    void onGetAdditionalsError(String error);
}
