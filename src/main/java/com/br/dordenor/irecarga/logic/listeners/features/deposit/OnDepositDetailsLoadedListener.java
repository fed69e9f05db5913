/*
 * Callback pair for loading a deposit's details: success delivers the DepositDetailResponse,
 * failure an error string.
 */
package com.br.dordenor.irecarga.logic.listeners.features.deposit;

import com.br.dordenor.irecarga.logic.model.pojo.DepositDetailResponse;

public interface OnDepositDetailsLoadedListener {
    void onDepositDetailLoadSuccess(DepositDetailResponse depositDetailResponse);
    void onDepositDetailLoadError(String error);
}
