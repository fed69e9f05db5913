/*
 * Loads and shows one voucher. init reads the screen title, a recharge flag and the voucher id
 * from the extras, shows progress and requests the details with the user token. On success the
 * details are displayed, preceded by a company phone dialog when the screen was opened after a
 * recharge. On failure the error is shown and the screen closes. isRecharge is set only in init
 * and read in the success callback, so init must come first.
 */
package com.br.dordenor.irecarga.logic.presenters.features.recharge;

import android.os.Bundle;

import com.br.dordenor.irecarga.logic.interactor.features.recharge.VoucherDetailsInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.recharge.OnVoucherDetailsLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.VoucherDetailRequest;
import com.br.dordenor.irecarga.logic.model.pojo.VoucherDetailResponse;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class VoucherDetailsPresenter implements OnVoucherDetailsLoadedListener {



    private IVoucherDetailsView view;
    private VoucherDetailsInteractor interactor;
    /**
     * Comes from the "RECHARGE" extra and is false when that extra is absent.
     */
    private boolean isRecharge;

    public VoucherDetailsPresenter (IVoucherDetailsView view){
        this.view = view;
        this.interactor = new VoucherDetailsInteractor();
    }


    public void init() {
        //loading order details
        VoucherDetailRequest request = new VoucherDetailRequest();
        Bundle extras = view.getBundleExtras();
        view.setActivityTitle(extras.getString("ACTIVITY_REQUESTED_TITLE"));
        isRecharge = extras.getBoolean("RECHARGE");
        view.showProgress();
        // Bundle.getLong returns 0 when the id extra is missing.
        request.setVoucherId(extras.getLong("VOUCHER_ID"));
        request.setToken(view.getUserToken());
        interactor.loadVoucherData(request, this);
        }



    @Override
    public void onOrderDetailsLoadSuccess(VoucherDetailResponse detailResponse) {
        view.hideProgress();
        if (isRecharge){
            // The dialog is requested before the voucher data is set.
            view.showCompanyPhoneNumberDialog();
        }
        view.setOrderData(detailResponse);
    }

    @Override
    public void onOrderDetailsLoadError(String error) {
        view.hideProgress();
        view.showToastMessage(error);
        // Every error closes the screen, and an invalid token additionally invalidates the
        // session.
        view.navigateToPreviousActivity();
        if (error.equals("Token inválido.")){
            view.invalidateToken();
        }
    }

    /**
     * Sharing is handed entirely to the view's chooser.
     */
    public void attemptToShare() {
        view.createShareChooserDialog();
    }


    public interface IVoucherDetailsView extends IBaseView{
        void setActivityTitle(String title);
        void shareButtonTouched();
        void showCompanyPhoneNumberDialog();
        void setOrderData(VoucherDetailResponse response);
        String getUserToken();
        Bundle getBundleExtras();
        void navigateToPreviousActivity();
        void createShareChooserDialog();
    }
}
