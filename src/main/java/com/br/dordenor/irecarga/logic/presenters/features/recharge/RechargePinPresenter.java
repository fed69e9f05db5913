/*
 * Handles the final recharge step. init reads the data passed from the carrier step and shows a
 * summary line and the amount. attemptToRechargePhone checks the connection and the PIN length,
 * tags the request with the device model and the last known location, and submits it through the
 * interactor. On success the voucher screen opens; on error the message is shown and the token is
 * either invalidated or the button is enabled again. Location is optional and can be updated at
 * any time through handleNewLocation.
 */
package com.br.dordenor.irecarga.logic.presenters.features.recharge;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import com.br.dordenor.irecarga.logic.interactor.features.recharge.RechargeInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.recharge.OnRechargeFinishedListener;
import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhone;
import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhoneResponse;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class RechargePinPresenter implements OnRechargeFinishedListener {

    private IRechargePinView view;
    private ReloadPhone request;
    /**
     * Latitude and longitude, null until handleNewLocation is first called.
     */
    private Pair<Double,Double> location;
    private RechargeInteractor interactor;

    public RechargePinPresenter(IRechargePinView view){
    this.view = view;
    this.interactor = new RechargeInteractor();
    }

    public void init(){
       // The carrier step's data arrives under this key; there is no null check, so the extras
       // must be present.
       request = view.getBundleExtra().getParcelable("RELOAD_SECOND_STEP_DATA");
       StringBuilder rechargeInfo = new StringBuilder();
       // Builds the summary as company, area code and number, separated by single spaces.
       rechargeInfo.append(request.getCompany()).
               append(" ")
               .append(request.getDdd()).
               append(" ")
               .append(request.getPhoneNumber());

       StringBuilder rechargeValue = new StringBuilder();
       rechargeValue.append("R$ ").append(request.getValue());
       view.setRechargeInfo(rechargeInfo.toString(),rechargeValue.toString());
        view.setupHideKeyboardEvent();
    }

    public void attemptToRechargePhone(boolean isConnected){
        if (!isConnected){
            view.showNoConnectionSnackMessage();
        }else {
            String pin = view.getInsertedPin();
            // Checks only that the PIN has exactly six characters, not what those characters are.
            if (pin.length() != 6) {
                view.highlightPinField();
                view.showToastMessage("Preencha o PIN");
            } else {
                String device_info = Build.MODEL;
                if (location != null) {
                    // Spaces in the model become underscores, then the coordinates are appended,
                    // e.g. "Model X" at (-23.5, -46.6) gives "Model_X_-23.5:-46.6".
                    request.setSource(device_info.replaceAll(" ", "_") + "_" + String.valueOf(location.first) + ":" + String.valueOf(location.second));
                } else {
                    request.setSource(device_info.replaceAll(" ", "_"));
                }
                request.setToken(view.getUserToken());
                request.setPin(pin);
                view.showProgress();
                // Disabled to prevent duplicate submissions; onRechargeError enables it again
                // unless the token was rejected.
                view.disableButton();
                interactor.rechargePhone(request,this);
            }
        }
    }

    @Override
    public void onRechargeSuccess(ReloadPhoneResponse response) {
        view.hideProgress();
        view.navigateToVoucherDetailsActivity(response.getVoucherId());
    }

    @Override
    public void onRechargeError(String error) {
        view.hideProgress();
        view.showToastMessage(error);
        // An invalid token ends the session instead of allowing a retry, so the button stays
        // disabled.
        if (error.equals("Token inválido.")){
            view.invalidateToken();
        }else {
            view.enableButton();
        }
    }

    public void handleNewLocation(Location location){
        this.location = new Pair<>(location.getLatitude(),location.getLongitude());
    }

    public interface IRechargePinView extends IBaseView {
        Bundle getBundleExtra();
        void setRechargeInfo(String rechargeInfo, String rechargeValue);
        void navigateToVoucherDetailsActivity(long id);
        void buttonConfirmRechargeTouched();
        void setupHideKeyboardEvent();
        void enableButton();
        void disableButton();
        String getUserToken();
        int getVersion();
        String getInsertedPin();
        void highlightPinField();
        void resetPinField();
        void showEnableGPS();
    }
}
