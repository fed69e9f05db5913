/*
 * Callback for loading the company list: the response on success, an error string otherwise.
 */
package com.br.dordenor.irecarga.logic.listeners.features.recharge;

import com.br.dordenor.irecarga.logic.model.pojo.ListCompaniesResponse;

public interface OnListCompaniesLoaded {
    void onListLoaded(ListCompaniesResponse response);
    void onLoadError(String error);
}
