/*
 * Manages the screen where the user sets a new PIN, following the same flow as the password screen
 * but requiring exactly six characters. The view must call init after construction and subscribe
 * the two returned observers to the PIN and confirmation text changes. Only the confirmation
 * observer enables the register button, and only when the confirmation has six characters and
 * equals the PIN. Either observer can disable the button. The interactor reports the update result
 * to onUpdateSuccess or onUpdateError, and both hide the progress shown before sending.
 */
package com.br.dordenor.irecarga.logic.presenters.profile;

import android.os.Bundle;

import com.br.dordenor.irecarga.logic.interactor.profile.ChangePinInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.OnPinUpdatedListener;
import com.br.dordenor.irecarga.logic.model.pojo.UpdatePasswordPin;
import com.br.dordenor.irecarga.logic.views.IBaseView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import rx.Observer;

public class ChangePinPresenter implements OnPinUpdatedListener {

    /**
     * Selects which of the two fields a valid or invalid mark applies to.
     */
    public enum SelectedPin {
        PRINCIPAL,
        CONFIRMATION,
    }

    private IChangePinView view;
    private ChangePinInteractor interactor;

    public ChangePinPresenter(IChangePinView view) {
        this.view = view;
        interactor = new ChangePinInteractor();
    }

    public void init() {
        // A missing Identity extra yields an empty string rather than null.
        String identity = view.getBundleExtra().getString("Identity", "");
        view.setupIdentityField(identity);
        view.setupPinEditText();
        view.setupHideKeyboardEvent();
    }

    /**
     * The caller decides connectivity; when offline, only the no-connection message is shown and
     * nothing is sent.
     */
    public void attemptToRegisterPin(boolean isConnected) {
        if (isConnected) {
            view.showProgress();
            // The request is read from the view at touch time, so it carries the values as
            // currently typed.
            UpdatePasswordPin request = view.getUserInput();
            interactor.updatePasswordPin(request, this);
        } else {
            view.showNoConnectionSnackMessage();
        }
    }

    /**
     * Each call returns a new observer for the principal PIN field.
     */
    public Observer<TextViewTextChangeEvent> getPinTextChangeObserver() {
        return new Observer<TextViewTextChangeEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showToastMessage(e.getMessage());
            }

            @Override
            public void onNext(TextViewTextChangeEvent onTextChangeEvent) {
                // Exactly six characters counts as valid: "123456" passes, while "12345" and
                // "1234567" fail.
                if (onTextChangeEvent.text().length() == 6) {
                    view.setPinValid(SelectedPin.PRINCIPAL);
                } else {
                    view.setPinInvalid(SelectedPin.PRINCIPAL);
                }
                // A PIN that no longer equals its confirmation disables the button again.
                if (!onTextChangeEvent.text().toString().equals(view.getInsertedConfirmationPin())) {
                    view.disableRegisterPINButton();
                }
            }
        };
    }

    public Observer<TextViewTextChangeEvent> getConfirmPinTextChangeObserver() {
        return new Observer<TextViewTextChangeEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only shows the error message; under the Rx contract no further events reach this
                // observer afterwards.
                view.showToastMessage(e.getMessage());
            }

            @Override
            public void onNext(TextViewTextChangeEvent onTextChangeEvent) {
                // The button is enabled only when the confirmation has six characters and equals
                // the current PIN.
                String insertedPin = view.getInsertedPin();
                // The null check keeps equals from running when no PIN has been read. For example,
                // PIN "123456" with confirmation "123456" enables the button, while confirmation
                // "123457" disables it.
                if (onTextChangeEvent.text().length() == 6 && insertedPin != null && insertedPin.equals(onTextChangeEvent.text().toString())) {
                    view.setPinValid(SelectedPin.CONFIRMATION);
                    view.enableRegisterPINButton();
                } else {
                    view.setPinInvalid(SelectedPin.CONFIRMATION);
                    view.disableRegisterPINButton();
                }
            }
        };
    }

    @Override
    public void onUpdateSuccess(String message) {
        // On success the screen shows the server message and then closes.
        view.hideProgress();
        view.showToastMessage(message);
        view.navigateToPreviousActivity();
    }

    @Override
    public void onUpdateError(String error) {
        view.hideProgress();
        view.showToastMessage(error);
        // This exact message also invalidates the token; any other error keeps the user on the
        // form to retry.
        if (error.equals("Token inválido.")) {
            view.invalidateToken();
        }
    }

    /**
     * Besides the base view actions, the view supplies the typed PINs and applies the field marks
     * and button state chosen by this presenter.
     */
    public interface IChangePinView extends IBaseView {
        void setupIdentityField(String identity);

        void setupPinEditText();

        void setupHideKeyboardEvent();

        Bundle getBundleExtra();

        UpdatePasswordPin getUserInput();

        String getInsertedPin();

        String getInsertedConfirmationPin();

        void registerPinButtonTouched();

        void setPinValid(SelectedPin selection);

        void setPinInvalid(SelectedPin selection);

        void enableRegisterPINButton();

        void disableRegisterPINButton();

        void navigateToPreviousActivity();
    }
}
