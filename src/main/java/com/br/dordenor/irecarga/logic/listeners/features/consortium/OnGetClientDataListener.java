/*
 * Callbacks for fetching client data: an error message, or the GetClientDataResponse when the
 * fetch succeeds.
 */
package com.br.dordenor.irecarga.logic.listeners.features.consortium;

import com.br.dordenor.irecarga.logic.model.pojo.GetClientDataResponse;

public interface OnGetClientDataListener {

    void onGetClientDataError(String message);
    void onGetClientDataSuccess(GetClientDataResponse getClientDataResponse);

}
