/*
 * Drives the home screen. init reads the logged-in user from the view, shows either the no-PIN
 * container or the sub-user and master containers, and shows any stored notification as a
 * permanent snack message. Each *Touched method checks the connectivity flag passed in by the
 * caller and either navigates or shows the no-connection message. onResume re-runs init when the
 * view hands back a different user object, then asks MainInteractor for the notification and the
 * cash balance. Those results arrive through the two listener interfaces this class implements,
 * and userData is the state shared between these steps.
 */
package com.br.dordenor.irecarga.logic.presenters;

import android.text.TextUtils;

import com.br.dordenor.irecarga.logic.interactor.MainInteractor;
import com.br.dordenor.irecarga.logic.listeners.OnGetCashReceivedListener;
import com.br.dordenor.irecarga.logic.listeners.OnUserNotificationLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.GetCashResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.UserNotificationResponse;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class MainV2Presenter implements OnUserNotificationLoadedListener, OnGetCashReceivedListener {

    private IMainView view;
    /**
     * Last user object read from the view; onResume compares it by reference to decide whether
     * init must run again.
     */
    private LoginResponse userData;
    private MainInteractor interactor;

    public MainV2Presenter(IMainView view){
        this.view = view;
        interactor = new MainInteractor();
    }

    /**
     * While userData is still null, the reference check in onResume differs from any non-null
     * user, so onResume alone also triggers this first setup.
     */
    public void init(){
        // Hides every container first so only the ones chosen below end up visible, also when init
        // runs again from onResume.
        this.view.hideContainers();

        userData = view.getUserInfo();

        view.setUserInfo(userData);

        // Users without a PIN see only the create-PIN container and no notification; sub-users get
        // the sub-user container, and all other users get both the sub-user and the master
        // containers.
        if(!userData.hasPin()){
            view.showNoPinContainer();
        } else {
            if(userData.isSubUser()){
                view.showSubUserContainer();
            } else {
                view.showSubUserContainer();
                view.showMasterContainer();
            }

            // Skipped when the notification text is null or empty, since TextUtils.isEmpty treats
            // both as empty.
            if(!TextUtils.isEmpty(userData.getUserNotification())){
                view.showPermanentSnackMessage(userData.getUserNotification(), userData.getUserNotificationColor());
            }
        }
    }

    public void rechargeTouched(boolean isConnected){
        if(isConnected) {
            this.view.navigateToRechargeActivity();
        } else {
            this.view.showNoConnectionSnackMessage();
        }
    }

    public void addFoundsTouched(boolean isConnected){
        if(isConnected) {
            this.view.navigateToAddFoundsActivity();
        } else {
            this.view.showNoConnectionSnackMessage();
        }
    }

    public void historyTouched(boolean isConnected){
        if(isConnected) {
            this.view.navigateToHistoryActivity();
        } else {
            this.view.showNoConnectionSnackMessage();
        }
    }

    public void depositExtractTouched(boolean isConnected){
        if(isConnected) {
            this.view.navigateToDepositExtractActivity();
        } else {
            this.view.showNoConnectionSnackMessage();
        }
    }

    public void receiptSearchTouched(boolean isConnected){
        if(isConnected) {
            this.view.navigateToVoucherSearchActivity();
        } else {
            this.view.showNoConnectionSnackMessage();
        }
    }

    public void supportTouched(boolean isConnected){
        if(isConnected) {
            // Re-reads the user so the support screen gets the name and email the view holds now,
            // not the object taken at init.
            userData = view.getUserInfo();
            this.view.navigateToSupportActivity(userData.getName(), userData.getEmail());
        } else {
            this.view.showNoConnectionSnackMessage();
        }
    }

    public void profileTouched(boolean isConnected){
        if(isConnected) {
            this.view.navigateToProfileActivity();
        } else {
            this.view.showNoConnectionSnackMessage();
        }
    }

    public void receiptQueryTouched(boolean isConnected){
        if(isConnected) {
            this.view.navigateToQueryListActivity();
        } else {
            this.view.showNoConnectionSnackMessage();
        }
    }

    public void ConsortiumTouched(boolean isConnected){
        if(isConnected) {
            this.view.navigateToConsortiumPurchaseInformationActivity();
        } else {
            this.view.showNoConnectionSnackMessage();
        }
    }

    public void onBackPressed(){
        this.view.showExitDialog();
    }

    public void createPinTouched(boolean isConnected){
        if(!isConnected){
            view.showNoConnectionSnackMessage();
        } else {
            view.navigateToCreatePinActivity();
        }
    }

    public void onResume(){
        // Re-initialize when the stored user instance was replaced
        if(userData != view.getUserInfo()){
            this.init();
        }

        userData.setCurrentValue(view.getUserInfo().getCurrentValue());

        // Both requests pass this presenter as listener, so results come back in
        // onUserNotificationLoaded or onUserNotificationError and in onGetCashSuccess or
        // onGetCashFailed.
        interactor.getUserNotification(this);

        // The cash request uses the token of the user the view currently holds.
        interactor.getCashValue(view.getUserInfo().getToken(), this);
    }

    /* ON AIR PERMANENT MESSAGE */
    @Override
    public void onUserNotificationLoaded(UserNotificationResponse notification) {
        view.showPermanentSnackMessage(notification.getUserNotification(), notification.getUserNotificationColor());
    }

    @Override
    public void onUserNotificationError(String errorMessage) {
        // Only this exact server message ends the session through invalidateToken; any other
        // notification error is ignored.
        if(errorMessage.equals("Token inválido.")){
            view.invalidateToken();
        }
    }

    /* GET USER'S CASH */
    @Override
    public void onGetCashSuccess(GetCashResponse getCashResponse) {
        view.setCashValue(getCashResponse);
    }

    @Override
    public void onGetCashFailed(String failedError) {
        // Same rule as for the notification error: only the exact invalid-token message
        // invalidates the session, other failures leave the screen unchanged.
        if(failedError.equals("Token inválido.")){
            view.invalidateToken();
        }
    }

    /**
     * Logout and the back press both lead to the same exit confirmation dialog.
     */
    public void logoutTouched(){
        view.showExitDialog();
    }

    /**
     * Screen contract this presenter drives; besides containers and navigation it supplies the
     * user data, while the btn...Touched methods are never called by this presenter.
     */
    public interface IMainView extends IBaseView{
        void hideContainers();

        void showNoPinContainer();

        void showSubUserContainer();

        void showMasterContainer();

        LoginResponse getUserInfo();

        void setUserInfo(LoginResponse data);

        void navigateToRechargeActivity();

        void btnRechargeTouched();

        void navigateToAddFoundsActivity();

        void btnAddFoundsTouched();

        void navigateToHistoryActivity();

        void navigateToDepositExtractActivity();

        void navigateToVoucherSearchActivity();

        void navigateToSupportActivity(String name, String email);

        void navigateToProfileActivity();

        void navigateToQueryListActivity();

        void navigateToOrderDetailsQueryActivity();

        void showExitDialog();

        void btnReceiptSearchTouched();

        void btnHistoryTouched();

        void btnDepositExtractTouched();

        void btnSupportTouched();

        void btnProfileTouched();

        void btnQueryTouched();

        void btnLogoutTouched();

        void navigateToCreatePinActivity();

        void btnCreatePinTouched();

        void btnConsortiumTouched();

        void navigateToConsortiumPurchaseInformationActivity();

        void navigateToConsortiumTypePersonActivity();

        void showPermanentSnackMessage(String message, String color);

        void setCashValue(GetCashResponse getCashResponse);
    }
}
