/*
 * Looks up a registered user by document before profile editing begins. nextButtonTouched checks
 * the input, then sends the document together with the view's stored token to the interactor, with
 * this presenter as the listener. On success, the returned user goes to the edit profile screen.
 * On error, the message is shown, and the token is invalidated when the server reports it invalid.
 */
package com.br.dordenor.irecarga.logic.presenters.profile;

import android.text.TextUtils;

import com.br.dordenor.irecarga.logic.interactor.profile.MyRegistrationInteractor;
import com.br.dordenor.irecarga.logic.listeners.profile.OnGetUserRegisteredListener;
import com.br.dordenor.irecarga.logic.model.pojo.GetUserRegisteredRequest;
import com.br.dordenor.irecarga.logic.model.pojo.UserRegistered;
import com.br.dordenor.irecarga.logic.views.IBaseView;

public class MyRegistrationPresenter implements OnGetUserRegisteredListener{

    private IMyRegistrationView view;
    private MyRegistrationInteractor interactor;

    public MyRegistrationPresenter(IMyRegistrationView view){
        this.view = view;
        this.interactor = new MyRegistrationInteractor();
    }

    public void init(){
        view.init();
        view.setupHideKeyboardEvent();
    }

    public void nextButtonTouched(String input) {
        // Only length is checked. For example, "1234567" marks the field invalid and sends
        // nothing, while any text of eight or more characters is sent.
        if (!TextUtils.isEmpty(input) && input.length() >= 8) {
            view.showProgress();
            GetUserRegisteredRequest request = new GetUserRegisteredRequest();
            request.setDocument(input);
            request.setToken(view.getApplicationUserToken());
            interactor.getUserRegistered(request, this);
        } else {
            view.setFieldInvalid();
        }
    }

    @Override
    public void onGetUserSuccess(UserRegistered data) {
        view.hideProgress();
        view.goToEditProfileActivity(data);
    }

    @Override
    public void onGetUserError(String message) {
        view.hideProgress();
        view.showToastMessage(message);
        if (message.equals("Token inválido."))
            view.invalidateToken();
    }

    public interface IMyRegistrationView extends IBaseView{
        void init();
        void nextButtonTouched();
        void setupHideKeyboardEvent();
        void goToEditProfileActivity(UserRegistered data);
        String getApplicationUserToken();
        void setFieldInvalid();
    }

}
