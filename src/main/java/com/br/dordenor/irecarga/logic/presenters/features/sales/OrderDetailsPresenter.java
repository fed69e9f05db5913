/*
 * Loads one order's details from the server and hands them to the view. The constructor runs init
 * at once. When offline, init shows a no-connection message and leaves the screen. When online, it
 * builds a request from the ORDER_ID extra and the user token, shows progress and asks the
 * interactor, which reports back through one of the two listener methods on this object. Both
 * callbacks hide that progress first.
 */
package com.br.dordenor.irecarga.logic.presenters.features.sales;

import android.os.Bundle;

import com.br.dordenor.irecarga.logic.interactor.features.sales.OrderDetailsInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.sales.OnOrderDetailsLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.OrderDetailRequest;
import com.br.dordenor.irecarga.logic.model.pojo.OrderDetailResponse;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class OrderDetailsPresenter implements OnOrderDetailsLoadedListener {

    private IOrderDetailsView view;
    private OrderDetailsInteractor interactor;

    public OrderDetailsPresenter(IOrderDetailsView view, boolean isOnline) {
        this.view = view;
        this.interactor = new OrderDetailsInteractor();
        init(isOnline);
    }

    private void init(boolean isOnline) {
        if (!isOnline) {
            view.showNoConnectionSnackMessage();
            view.navigateToPreviousActivity();
        } else {
            // The extra must hold a Long: a missing value throws on unboxing, and any other type
            // fails the cast.
            long orderId = (long) view.getExtras().get("ORDER_ID");
            OrderDetailRequest request = new OrderDetailRequest();
            request.setOrderId(orderId);
            request.setToken(view.getUserToken());
            view.showProgress();
            interactor.loadOrderDetails(request, this);
        }
    }

    @Override
    public void onOrderDetailsLoaded(OrderDetailResponse orderDetailResponse) {
        view.hideProgress();
        view.populateFields(orderDetailResponse);
    }

    @Override
    public void onOrderDetailsLoadError(String error) {
        view.hideProgress();
        view.showToastMessage(error);
        // Only this exact message makes the view invalidate the token instead of going back; every
        // other error returns to the previous screen.
        if (error.equals("Token inválido.")) {
            view.invalidateToken();
        } else {
            view.navigateToPreviousActivity();
        }
    }

    public interface IOrderDetailsView extends IBaseView {
        String getUserToken();
        void navigateToPreviousActivity();
        Bundle getExtras();
        void populateFields(OrderDetailResponse response);
    }
}
