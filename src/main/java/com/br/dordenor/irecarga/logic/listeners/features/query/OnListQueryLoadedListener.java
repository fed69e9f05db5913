/*
 * Error-only callback for loading a query list; it has no success method.
 */
package com.br.dordenor.irecarga.logic.listeners.features.query;

public interface OnListQueryLoadedListener {
    void onListQueryLoadError(String error);
}
