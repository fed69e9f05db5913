/*
 * Reports a loaded ListOrdersResponse, or an error string when the order list fails.
 */
package com.br.dordenor.irecarga.logic.listeners.features.sales;

import com.br.dordenor.irecarga.logic.model.pojo.ListOrdersResponse;

public interface OnListOrderLoadedListener {
    void onListLoaded(ListOrdersResponse response);
    void onListError(String error);
}
