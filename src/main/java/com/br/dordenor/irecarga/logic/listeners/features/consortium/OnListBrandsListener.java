/*
 * Callbacks for listing brands: an error message, or the ListBrandsResponse when the request
 * succeeds.
 */
package com.br.dordenor.irecarga.logic.listeners.features.consortium;

import com.br.dordenor.irecarga.logic.model.pojo.ListBrandsResponse;

public interface OnListBrandsListener {

    void onListBrandsError(String message);
    void onListBrandsSuccess(ListBrandsResponse listBrandsResponse);

}
