/*
 * Runs the support form. init fills in the name and email from the launch bundle, and
 * attemptToSendMessage checks the typed message, adds the user's token and sends it through
 * SupportInteractor. The outcome arrives in onQuestionSent, which clears the form, or in
 * onQuestionError, which keeps the input and may invalidate the token.
 */
package com.br.dordenor.irecarga.logic.presenters.features;

import android.os.Bundle;

import com.br.dordenor.irecarga.logic.interactor.features.SupportInteractor;
import com.br.dordenor.irecarga.logic.listeners.features.OnSupportQuestionSentListener;
import com.br.dordenor.irecarga.logic.model.pojo.SupportRequest;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class SupportPresenter implements OnSupportQuestionSentListener {

    private ISupportView view;
    private SupportInteractor interactor;

    public SupportPresenter(ISupportView view){
        this.view = view;
        interactor = new SupportInteractor();
    }

    public void init(){
        Bundle b = view.getBundleExtra();

        // Missing keys fall back to an empty string, so setupUserData gets an empty string rather
        // than null for these fields.
        String fullName = b.getString("FullName", "");
        String email = b.getString("Email", "");

        view.setupUserData(fullName, email);

        view.setupHideKeyboardEvent();
    }

    public void attemptToSendMessage(boolean hasConnection){
        // Clears earlier highlights first, so a previous validation error does not linger after a
        // retry.
        view.resetInvalidFields();

        if (!hasConnection) {
            view.showNoConnectionSnackMessage();
            return;
        }

        SupportRequest request =  this.view.getUserInput();

        if(!request.validate()){
            view.showSnackMessage("Insira uma mensagem");
            view.highlightMessageField();
            return;
        }

        view.showProgress();

        // The token is added only after validation passes, just before the request is sent.
        request.setToken(view.getUserToken());

        interactor.sendSupportQuestion(request, this);
    }

    @Override
    public void onQuestionSent(String message) {
        view.hideProgress();
        view.showToastMessage(message);
        view.resetUserInputFields();
    }

    @Override
    public void onQuestionError(String failedError) {
        view.hideProgress();
        view.showToastMessage(failedError);

        // The exact invalid-token message also ends the session after the toast has been shown.
        if(failedError.equals("Token inválido.")){
            view.invalidateToken();
        }
    }

    public interface ISupportView extends IBaseView {
        String getUserToken();

        void btnSendTouched();

        SupportRequest getUserInput();

        void resetUserInputFields();

        void highlightMessageField();

        void resetInvalidFields();

        void setupUserData(String fullName, String email);

        Bundle getBundleExtra();

        void setupHideKeyboardEvent();
    }
}
