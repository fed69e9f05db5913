/*
 * Reports a loaded ListVouchersResponse, or an error string when the voucher list fails.
 */
package com.br.dordenor.irecarga.logic.listeners.voucher;

import com.br.dordenor.irecarga.logic.model.pojo.ListVouchersResponse;

public interface OnVoucherListLoadedListener {
    void onVoucherListLoadedListener(ListVouchersResponse response);
    void onVoucherListLoadError(String error);
}
