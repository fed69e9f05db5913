/*
 * Manages the screen where the user sets a new password. It fills the identity field from the
 * launching extras, validates the password and its confirmation as they are typed, and sends the
 * update to the server. The view must call init after construction and subscribe the two returned
 * observers to its text-change events. Only the confirmation observer enables the register button,
 * while either observer can disable it. Submission goes through the interactor, which reports to
 * onUpdateSuccess or onUpdateError; both hide the progress shown before the request.
 */
package com.br.dordenor.irecarga.logic.presenters.profile;

import android.os.Bundle;

import com.br.dordenor.irecarga.logic.interactor.profile.ChangePasswordInteractor;
import com.br.dordenor.irecarga.logic.listeners.profile.OnUpdatePasswordListener;
import com.br.dordenor.irecarga.logic.model.pojo.UpdatePassword;
import com.br.dordenor.irecarga.logic.views.IBaseView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import rx.Observer;

public class ChangePasswordPresenter implements OnUpdatePasswordListener {

    /**
     * Tells the view which of the two fields a valid or invalid mark applies to.
     */
    public enum SelectedPassword {
        PRINCIPAL,
        CONFIRMATION,
    }

    private IChangePasswordView view;
    private ChangePasswordInteractor interactor;

    public ChangePasswordPresenter(IChangePasswordView view) {
        this.view = view;
        interactor = new ChangePasswordInteractor();
    }

    public void init() {
        // A missing Identity extra gives an empty string rather than null.
        String identity = view.getBundleExtra().getString("Identity", "");
        view.setupIdentityField(identity);
        view.setupNewPasswordEditText();
        view.setupHideKeyboardEvent();
    }

    /**
     * The caller decides connectivity; when offline, nothing is sent and no progress is shown.
     */
    public void attemptToRegisterPassword(boolean isConnected) {
        if (isConnected) {
            view.showProgress();
            UpdatePassword request = view.getUserInput();
            interactor.updatePasswordPin(request, this);
        } else {
            view.showNoConnectionSnackMessage();
        }
    }

    /**
     * Each call returns a new observer for the principal password field.
     */
    public Observer<TextViewTextChangeEvent> getPasswordTextChangeObserver() {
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
                // Two or more characters count as valid: "ab" passes and "a" fails.
                if (onTextChangeEvent.text().length() > 1) {
                    view.setNewPasswordValid(SelectedPassword.PRINCIPAL);
                } else {
                    view.setNewPasswordInvalid(SelectedPassword.PRINCIPAL);
                }
                // A password that no longer equals its confirmation disables the button again.
                if (!onTextChangeEvent.text().toString().equals(view.getInsertedConfirmationPassword())) {
                    view.disableRegisterPasswordButton();
                }
            }
        };
    }

    /**
     * Each call returns a new observer for the confirmation field, the only place that enables the
     * register button.
     */
    public Observer<TextViewTextChangeEvent> getConfirmPasswordTextChangeObserver() {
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
                // The button is enabled only when the confirmation has at least two characters and
                // equals the current password, e.g. "ab" and "ab".
                String insertedPassword = view.getInsertedPassword();
                // The null check keeps equals from running when no password has been read from the
                // view.
                if (onTextChangeEvent.text().length() > 1 && insertedPassword != null && insertedPassword.equals(onTextChangeEvent.text().toString())) {
                    view.setNewPasswordValid(SelectedPassword.CONFIRMATION);
                    view.enableRegisterPasswordButton();
                } else {
                    view.setNewPasswordInvalid(SelectedPassword.CONFIRMATION);
                    view.disableRegisterPasswordButton();
                }
            }
        };
    }

    @Override
    public void onUpdateSuccess(String message) {
        view.hideProgress();
        view.showToastMessage(message);
        view.navigateToPreviousActivity();
    }

    @Override
    public void onUpdateError(String error) {
        view.hideProgress();
        view.showToastMessage(error);
        // This exact message also invalidates the token; any other error keeps the user on the
        // form.
        if (error.equals("Token inválido.")) {
            view.invalidateToken();
        }
    }

    /**
     * Besides the base view actions, the view supplies the typed values and applies the field
     * marks and button state chosen here.
     */
    public interface IChangePasswordView extends IBaseView {
        void setupIdentityField(String identity);

        void setupNewPasswordEditText();

        void setupHideKeyboardEvent();

        Bundle getBundleExtra();

        UpdatePassword getUserInput();

        String getInsertedPassword();

        String getInsertedConfirmationPassword();

        void registerPasswordButtonTouched();

        void setNewPasswordValid(SelectedPassword selection);

        void setNewPasswordInvalid(SelectedPassword selection);

        void enableRegisterPasswordButton();

        void disableRegisterPasswordButton();

        void navigateToPreviousActivity();
    }
}
