/*
 * Callbacks for a CEP search: an error message, or the SearchCEPResponse when the search succeeds.
 */
package com.br.dordenor.irecarga.logic.listeners.features.consortium;

import com.br.dordenor.irecarga.logic.model.pojo.SearchCEPResponse;

public interface OnSearchCEPListener {

    void onSearchCEPError(String message);
    void onSearchCEPSuccess(SearchCEPResponse searchCEPResponse);

}
