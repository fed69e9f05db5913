/*
 * Drives a deposit-details screen. When offline, the constructor shows a snack message and closes
 * the screen. When online, it builds a DepositDetailRequest from the deposit id in the view's
 * extras and the user token, shows progress, and passes the request to DepositDetailsInteractor
 * with itself as listener. Each callback starts by hiding that progress, then either fills the
 * view or reports the error.
 */
package com.br.dordenor.irecarga.logic.presenters.features.deposit;

import android.os.Bundle;

import com.br.dordenor.irecarga.logic.interactor.features.deposit.DepositDetailsInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.deposit.OnDepositDetailsLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.DepositDetailRequest;
import com.br.dordenor.irecarga.logic.model.pojo.DepositDetailResponse;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class DepositDetailsPresenter implements OnDepositDetailsLoadedListener {

    private DepositDetailsInteractor interactor;
    private IDepositDetailsView view;

    public DepositDetailsPresenter(IDepositDetailsView view, boolean isOnline) {
        this.view = view;
        this.interactor = new DepositDetailsInteractor();
        init(isOnline);
    }

    private void init(boolean isOnline) {
        if (!isOnline) {
            view.showNoConnectionSnackMessage();
            view.navigateToPreviousActivity();
        }else {
            Bundle bundle = view.getExtras();
            // The extra must be present and boxed as a Long, because the cast unboxes it; a
            // missing key or another numeric type fails here, before any request is built.
            long depositId = (Long) bundle.get("DEPOSIT_ID");
            DepositDetailRequest request = new DepositDetailRequest();
            request.setDepositId(depositId);
            request.setToken(view.getUserToken());
            view.showProgress();
            interactor.loadDepositDetails(request, this);
        }
    }

    @Override
    public void onDepositDetailLoadSuccess(DepositDetailResponse response) {
        view.hideProgress();
        view.populateFields(response);
        // The status is matched against the exact literal "Aguardando Pagamento". For that status
        // the cash section is hidden after the fields are filled; any other status leaves it
        // visible.
        if (response.getPaymentStatus().equals("Aguardando Pagamento")){
            view.hideCashContainer();
        }
    }

    @Override
    public void onDepositDetailLoadError(String message) {
        view.hideProgress();
        view.showToastMessage(message);
        // The token error is recognised only by an exact text match. That case invalidates the
        // token and keeps the screen; every other error closes it.
        if (message.equals("Token inválido.")) {
            view.invalidateToken();
        }else{
            view.navigateToPreviousActivity();
        }
    }

    public interface IDepositDetailsView extends IBaseView {
        Bundle getExtras();
        String getUserToken();
        void populateFields(DepositDetailResponse response);
        void hideCashContainer();
        void navigateToPreviousActivity();
    }
}
