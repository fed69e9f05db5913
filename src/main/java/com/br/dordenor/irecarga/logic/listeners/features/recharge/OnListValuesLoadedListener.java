/*
 * Reports the loaded list of values, or an error message when loading fails.
 */
package com.br.dordenor.irecarga.logic.listeners.features.recharge;

import com.br.dordenor.irecarga.logic.model.pojo.ListValuesResponse;

public interface OnListValuesLoadedListener {
    void onListValuesLoaded(ListValuesResponse listValues);
    void onListValuesError(String error);
}
