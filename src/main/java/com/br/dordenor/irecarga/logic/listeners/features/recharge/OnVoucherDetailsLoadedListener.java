/*
 * Voucher details callback whose success method, named for order details, delivers a
 * VoucherDetailResponse; failures deliver an error string.
 */
package com.br.dordenor.irecarga.logic.listeners.features.recharge;

import com.br.dordenor.irecarga.logic.model.pojo.VoucherDetailResponse;

public interface OnVoucherDetailsLoadedListener {
    void onOrderDetailsLoadSuccess(VoucherDetailResponse voucherDetailResponse);
    void onOrderDetailsLoadError(String error);
}
