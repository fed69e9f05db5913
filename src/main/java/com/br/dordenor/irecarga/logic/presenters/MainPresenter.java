/*
 * Drives the home screen. init reads the logged-in user from the view and chooses which containers
 * and notification to show. Each menu handler navigates when online and otherwise shows a
 * no-connection message. onResume reruns init when the view's user object changed, then requests a
 * fresh notification and cash balance. Both async error callbacks react only to the exact message
 * "Token inválido." by invalidating the token.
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

public class MainPresenter implements OnUserNotificationLoadedListener, OnGetCashReceivedListener {

    private IMainView view;
    private MainInteractor interactor;
    /**
     * User object last read from the view. It is null until init or onResume first runs, and
     * onResume compares it by reference.
     */
    private LoginResponse userData;

    public MainPresenter(IMainView view) {
        this.view = view;
        this.interactor = new MainInteractor();
    }

    /**
     * Containers are hidden first so that every call, including reruns from onResume, starts clean
     * before the matching ones are shown.
     */
    public void init() {
        view.hideContainers();

        this.userData = view.getUserInfo();
        view.setUserInfo(this.userData);

        // A user without a PIN sees only the no-PIN container and no notification. A sub-user sees
        // the sub-user container, and other users see both the sub-user and master containers.
        if (!this.userData.hasPin()) {
            view.showNoPinContainer();
        } else {
            if (this.userData.isSubUser()) {
                view.showSubUserContainer();
            } else {
                view.showSubUserContainer();
                view.showMasterContainer();
            }
            // The notification stored with the login data is shown only when it is non-empty;
            // onResume later asks the server for a fresh one.
            if (!TextUtils.isEmpty(this.userData.getUserNotification())) {
                view.showPermanentSnackMessage(this.userData.getUserNotification(), this.userData.getUserNotificationColor());
            }
        }
    }

    /**
     * Like the touch handlers below it, this navigates only when the caller reports a connection
     * and otherwise shows the no-connection snack message.
     */
    public void rechargeTouched(boolean isOnline) {
        if (isOnline) {
            view.navigateToRechargeActivity();
        } else {
            view.showNoConnectionSnackMessage();
        }
    }

    public void addFoundsTouched(boolean isOnline) {
        if (isOnline) {
            view.navigateToAddFoundsActivity();
        } else {
            view.showNoConnectionSnackMessage();
        }
    }

    public void historyTouched(boolean isOnline) {
        if (isOnline) {
            view.navigateToHistoryActivity();
        } else {
            view.showNoConnectionSnackMessage();
        }
    }

    public void depositExtractTouched(boolean isOnline) {
        if (isOnline) {
            view.navigateToDepositExtractActivity();
        } else {
            view.showNoConnectionSnackMessage();
        }
    }

    public void receiptSearchTouched(boolean isOnline) {
        if (isOnline) {
            view.navigateToVoucherSearchActivity();
        } else {
            view.showNoConnectionSnackMessage();
        }
    }

    public void supportTouched(boolean isOnline) {
        if (isOnline) {
            // Re-reads the user from the view so the support screen gets the current name and
            // email rather than the cached copy.
            this.userData = view.getUserInfo();
            view.navigateToSupportActivity(this.userData.getName(), this.userData.getEmail());
        } else {
            view.showNoConnectionSnackMessage();
        }
    }

    public void profileTouched(boolean isOnline) {
        if (isOnline) {
            view.navigateToProfileActivity();
        } else {
            view.showNoConnectionSnackMessage();
        }
    }

    public void receiptQueryTouched(boolean isOnline) {
        if (isOnline) {
            view.navigateToQueryListActivity();
        } else {
            view.showNoConnectionSnackMessage();
        }
    }
    public void ConsortiumTouched(boolean isOnline) {
        if(isOnline){
            view.navigateToConsortiumPurchaseInformationActivity();
        } else{
            view.showNoConnectionSnackMessage();
        }
    }

    public void onBackPressed() {
        view.showExitDialog();
    }

    /**
     * Same online check as the other handlers, with the branches in reverse order.
     */
    public void createPinTouched(boolean connected) {
        if (!connected) {
            view.showNoConnectionSnackMessage();
        } else {
            view.navigateToCreatePinActivity();
        }
    }

    /**
     * The check compares by reference, so a null userData on the first resume also triggers init,
     * and calling onResume before init is covered.
     */
    public void onResume() {
        // Recarrega a tela quando os dados do usuario na view mudaram
        if (this.userData != view.getUserInfo()) {
            init();
        }

        // Copies the balance from the object the view returns now onto the cached user. This keeps
        // the two in step when getUserInfo returns a different instance from the cached one.
        this.userData.setCurrentValue(view.getUserInfo().getCurrentValue());
        // Both requests report back through this presenter's listener methods, and the token is
        // read from the view at call time.
        interactor.getUserNotification(this);
        interactor.getCashValue(view.getUserInfo().getToken(), this);
    }

    @Override
    public void onUserNotificationLoaded(UserNotificationResponse response) {
        String message = response.getUserNotification();
        String color = response.getUserNotificationColor();
        view.showPermanentSnackMessage(message, color);
    }

    @Override
    public void onUserNotificationError(String message) {
        // Only this exact server message invalidates the token; any other error message is
        // ignored.
        if (message.equals("Token inválido.")) {
            view.invalidateToken();
        }
    }

    @Override
    public void onGetCashSuccess(GetCashResponse response) {
        view.setCashValue(response);
    }

    @Override
    public void onGetCashFailed(String errorMessage) {
        // Same exact-match rule as onUserNotificationError; other failures leave the balance
        // display unchanged here.
        if (errorMessage.equals("Token inválido.")) {
            view.invalidateToken();
        }
    }

    /**
     * Logout and the back button both ask for confirmation through the exit dialog.
     */
    public void logoutTouched() {
        view.showExitDialog();
    }

    /**
     * Screen contract for the home screen. The view supplies the logged-in user and handles
     * container visibility, messages and navigation when asked.
     */
    public interface IMainView extends IBaseView {


        void btnRechargeTouched();

        void btnAddFoundsTouched();

        void btnHistoryTouched();

        void btnDepositExtractTouched();

        void btnReceiptSearchTouched();

        void btnSupportTouched();

        void btnConsortiumTouched();

        void btnLogoutTouched();

        void btnProfileTouched();

        void btnCreatePinTouched();

        void btnQueryTouched();

        void navigateToRechargeActivity();

        void navigateToAddFoundsActivity();

        void navigateToHistoryActivity();

        void navigateToDepositExtractActivity();

        void navigateToVoucherSearchActivity();

        void navigateToSupportActivity(String username, String email);

        void setUserInfo(LoginResponse userData);

        void navigateToQueryListActivity();

        void showMasterContainer();

        void hideContainers();

        void navigateToProfileActivity();

        void showPermanentSnackMessage(String message, String color);

        void setCashValue(GetCashResponse response);

        void showExitDialog();

        void navigateToCreatePinActivity();

        void showNoPinContainer();

        LoginResponse getUserInfo();

        void navigateToOrderDetailsQueryActivity();

        void showSubUserContainer();

        void navigateToConsortiumPurchaseInformationActivity();

        void navigateToConsortiumTypePersonActivity();

    }


}
