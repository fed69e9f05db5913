/*
 * Callbacks for listing products: an error message, or the full ListProductsResponse when the
 * request succeeds.
 */
package com.br.dordenor.irecarga.logic.listeners.features.consortium;

import com.br.dordenor.irecarga.logic.model.pojo.ListProductsResponse;

public interface OnListProductsListener {

    void onListProductsError(String message);
    void onListProductsSuccess(ListProductsResponse listProductsResponse);

}
