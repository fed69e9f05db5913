/*
 * Completes a recharge call with the ReloadPhoneResponse on success or an error message.
 */
package com.br.dordenor.irecarga.logic.listeners.features.recharge;

import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhoneResponse;

public interface OnRechargeFinishedListener {
    void onRechargeSuccess(ReloadPhoneResponse response);
    void onRechargeError(String error);
}
