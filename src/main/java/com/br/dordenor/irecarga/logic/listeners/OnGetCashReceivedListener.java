/*
 * Callbacks for a get-cash request: success carries the GetCashResponse, failure carries a
 * message.
 */
package com.br.dordenor.irecarga.logic.listeners;

import com.br.dordenor.irecarga.logic.model.pojo.GetCashResponse;

public interface OnGetCashReceivedListener {

    void onGetCashSuccess(GetCashResponse getCashResponse);
    void onGetCashFailed(String message);

}
