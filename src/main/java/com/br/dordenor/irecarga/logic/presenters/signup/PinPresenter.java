/*
 * Presenter for creating a PIN, using a main field and a confirmation field. init disables the
 * register button. After that, only the confirmation observer enables it, and only when the
 * confirmation is six characters long and equal to the main PIN. The main field's observer marks
 * validity by length and disables the button whenever the main PIN stops matching the
 * confirmation. Registering sends the view's request to the interactor, and the success callback
 * shows the message, moves on, and records that the user has a PIN.
 */
package com.br.dordenor.irecarga.logic.presenters.signup;

import com.br.dordenor.irecarga.logic.interactor.signup.PinInteractor;
import com.br.dordenor.irecarga.logic.listeners.signup.OnPinCreatedListener;
import com.br.dordenor.irecarga.logic.model.pojo.SetPasswordPinRequest;
import com.br.dordenor.irecarga.logic.views.IBaseView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import rx.Observer;

public class PinPresenter implements OnPinCreatedListener{

    private IPinView view;
    private PinInteractor interactor;

    public PinPresenter(IPinView view){
        this.view = view;
        this.interactor = new PinInteractor();
    }

    public void init(){
        view.setupPinEditText();
        // The button starts disabled, so it cannot be used until the confirmation observer has
        // seen a match.
        view.disableRegisterPINButton();
        view.setupHideKeyboardEvent();
    }

    /**
     * When connected, the progress indicator is shown before the request is read, and onSuccess or
     * onError closes it.
     */
    public void attemptToRegisterPin(boolean connected){
        if (!connected)
            view.showNoConnectionSnackMessage();
        else{
            view.showProgress();
            SetPasswordPinRequest request = view.getUserInput();
            interactor.createPin(request, this);
        }
    }

    public Observer<TextViewTextChangeEvent> getPinTextChangeObserver(){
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
                // Exactly six characters count as valid. Five or seven characters are marked
                // invalid, and the characters themselves are not checked.
                if (onTextChangeEvent.text().length() == 6){
                    view.setPinValid(SelectedPin.PRINCIPAL);
                }else{
                    view.setPinInvalid(SelectedPin.PRINCIPAL);
                }
                // A PIN that no longer equals its confirmation disables the button again.
                if (!onTextChangeEvent.text().toString().equals(view.getInsertedConfirmationPin())){
                    // This observer never enables the button. If the main PIN is changed to
                    // "123457" and back to "123456", the button stays disabled until the
                    // confirmation text changes again.
                    view.disableRegisterPINButton();
                }
            }
        };
    }

    public Observer<TextViewTextChangeEvent> getConfirmPinTextChangeObserver(){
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
                // The principal PIN is read when the confirmation text changes; an edit of the
                // principal field afterwards is compared in the observer above.
                String insertedPin = view.getInsertedPin();
                // The null check keeps equals from running on a missing main PIN. A null, shorter
                // or different main PIN marks the confirmation invalid and disables the button.
                if (onTextChangeEvent.text().length() == 6 && insertedPin != null
                        && insertedPin.equals(onTextChangeEvent.text().toString())){
                    view.setPinValid(SelectedPin.CONFIRMATION);
                    view.enableRegisterPINButton();
                }else {
                    view.setPinInvalid(SelectedPin.CONFIRMATION);
                    view.disableRegisterPINButton();
                }
            }
        };
    }

    @Override
    public void onSuccess(String successMessage) {
        view.hideProgress();
        view.showToastMessage(successMessage);
        view.navigateToAddFounds();
        view.setUserHasPin();
    }

    @Override
    public void onError(String errorMessage) {
        view.hideProgress();
        view.showToastMessage(errorMessage);
        if (errorMessage.equals("Token inválido."))
            view.invalidateToken();
    }

    public void onBackPressed() {
        view.showExitDialog();
    }

    /**
     * Tells the view which of the two PIN fields to mark valid or invalid.
     */
    public enum SelectedPin{
        PRINCIPAL, CONFIRMATION
    }

    public interface IPinView extends IBaseView{
        void registerPinButtonTouched();
        void setPinValid(SelectedPin pin);
        void setPinInvalid(SelectedPin pin);
        void setupPinEditText();
        void enableRegisterPINButton();
        void disableRegisterPINButton();
        void setupHideKeyboardEvent();
        void navigateToAddFounds();
        void setUserHasPin();
        void showExitDialog();

        SetPasswordPinRequest getUserInput();
        String getInsertedPin();
        String getInsertedConfirmationPin();
    }

}
