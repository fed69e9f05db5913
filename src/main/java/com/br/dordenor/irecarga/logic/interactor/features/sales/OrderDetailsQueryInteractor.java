package com.br.dordenor.irecarga.logic.interactor.features.sales;

/**
 * Held by OrderDetailsQueryPresenter; the query screen only shows a URL it already has, so this
 * interactor makes no request.
 */
public class OrderDetailsQueryInteractor {
}
