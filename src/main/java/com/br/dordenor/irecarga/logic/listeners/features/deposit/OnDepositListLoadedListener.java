/*
 * Callback contract that reports either the loaded deposit list response or an error message.
 */
package com.br.dordenor.irecarga.logic.listeners.features.deposit;

import com.br.dordenor.irecarga.logic.model.pojo.ListDepositsResponse;

public interface OnDepositListLoadedListener {
    void onDepositListLoaded(ListDepositsResponse response);
    void onDepositListError(String error);
}
