/*
 * Shows an order's query page from the ORDER_URL extra and lets the user share it. The constructor
 * runs init at once. When offline, init shows a no-connection message and leaves the screen. When
 * online, it passes the URL straight to the view with no server call. A load error hides progress,
 * shows the message, and then either invalidates the token or opens the main screen.
 */
package com.br.dordenor.irecarga.logic.presenters.features.sales;

import android.os.Bundle;

import com.br.dordenor.irecarga.logic.interactor.features.sales.OrderDetailsQueryInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.sales.OnOrderDetailsQueryLoadedListener;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class OrderDetailsQueryPresenter implements OnOrderDetailsQueryLoadedListener {

    private IOrderDetailsQueryView view;
    private OrderDetailsQueryInteractor interactor;

    public OrderDetailsQueryPresenter(IOrderDetailsQueryView view, boolean isOnline) {
        this.view = view;
        interactor = new OrderDetailsQueryInteractor();
        init(isOnline);
    }

    private void init(boolean isOnline) {
        if (!isOnline) {
            view.showNoConnectionSnackMessage();
            view.navigateToPreviousActivity();
        } else {
            // The extra must be a String or null; any other type fails the cast.
            view.populateFields((String) view.getExtras().get("ORDER_URL"));

        }
    }

    @Override
    public void onOrderDetailsQueryLoadError(String error) {
        view.hideProgress();
        view.showToastMessage(error);
        // This exact message invalidates the token; any other error goes to the main screen rather
        // than the previous one.
        if (error.equals("Token inválido.")) {
            view.invalidateToken();
        } else {
            view.navigateToMainActivity();
        }
    }

    /**
     * Sharing is left entirely to the view's chooser dialog.
     */
    public void attemptToShare() {
        view.createShareChooserDialog();
    }

    public interface IOrderDetailsQueryView extends IBaseView {
        String getUserToken();
        void navigateToPreviousActivity();
        void navigateToMainActivity();
        Bundle getExtras();
        void populateFields(String orderUrl);
        void shareButtonTouched();
        void createShareChooserDialog();
    }
}
