/*
 * Declares the progress, message, connectivity-notice and token callbacks a presenter can invoke
 * on its screen.
 */
package com.br.dordenor.irecarga.logic.views;

/**
 * Base interface for generic common use
 */
public interface IBaseView {
    void showProgress();

    void hideProgress();

    void showToastMessage(String message);

    void showSnackMessage(String message);

    void showNoConnectionSnackMessage();

    void invalidateToken();
}
