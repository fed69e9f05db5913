/*
 * Error-only callback for an order-details query; it has no success method.
 */
package com.br.dordenor.irecarga.logic.listeners.features.sales;

public interface OnOrderDetailsQueryLoadedListener {
    void onOrderDetailsQueryLoadError(String error);
}
