/*
 * Delivers an OrderDetailResponse once order details load, or an error message otherwise.
 */
package com.br.dordenor.irecarga.logic.listeners.features.sales;

import com.br.dordenor.irecarga.logic.model.pojo.OrderDetailResponse;

public interface OnOrderDetailsLoadedListener {
    void onOrderDetailsLoaded(OrderDetailResponse orderDetailResponse);
    void onOrderDetailsLoadError(String error);
}
