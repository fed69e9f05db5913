/*
 * Presenter for the PESSOA_FISICA signup screen. It validates and submits a RegistrationCPF,
 * performs ZIP lookups, and logs in right after a successful signup. The control path runs from
 * attemptToCreateAccount to the signup interactor, then to onSignupSuccess and attemptToLogin,
 * then to the login interactor. From there, onLoginSuccess saves the login and opens the PIN
 * screen, while onLoginError sends the user to the login screen. signupData links the signup and
 * login steps: it is replaced at each attempt, and login later reads its email and password.
 */
package com.br.dordenor.irecarga.logic.presenters.signup;

import android.text.TextUtils;
import android.util.Pair;

import com.br.dordenor.irecarga.logic.interactor.LoginInteractor;
import com.br.dordenor.irecarga.logic.interactor.signup.SignupInteractor;
import com.br.dordenor.irecarga.logic.interactor.signup.ZIPCodeInteractor;
import com.br.dordenor.irecarga.logic.listeners.OnLoginListener;
import com.br.dordenor.irecarga.logic.listeners.signup.OnSignupListener;
import com.br.dordenor.irecarga.logic.listeners.signup.OnZipLoadedListener;
import com.br.dordenor.irecarga.logic.model.pojo.BasicResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginRequest;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.RegistrationCPF;
import com.br.dordenor.irecarga.logic.model.pojo.ZipObject;
import com.br.dordenor.irecarga.logic.views.IBaseView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class SignupPessoaFisicaPresenter implements OnZipLoadedListener, OnSignupListener, OnLoginListener {

    private ISignupPessoaFisicaView view;
    private ZIPCodeInteractor zipCodeInteractor;
    private SignupInteractor signupInteractor;
    private LoginInteractor loginInteractor;
    /**
     * Starts as an empty RegistrationCPF and is replaced by the view's input on each connected
     * attempt. attemptToLogin reads credentials from whatever value was stored last.
     */
    private RegistrationCPF signupData;

    public SignupPessoaFisicaPresenter(ISignupPessoaFisicaView view) {
        this.view = view;
        signupData = new RegistrationCPF();
        zipCodeInteractor = new ZIPCodeInteractor();
        signupInteractor = new SignupInteractor();
        loginInteractor = new LoginInteractor();
    }

    public void init() {
        view.setupTermsScrollField();
        view.setupZipEditText();
        view.setupHideKeyboardEvent();
    }

    public void attemptToCreateAccount(boolean connected) {
        if (!connected)
            view.showNoConnectionSnackMessage();
        else {
            signupData = view.getUserInput();
            // Resetting field statuses before validation clears highlights left by an earlier
            // failed attempt.
            view.resetFieldsStatus();
            Pair<String, List<RegistrationCPF.FieldType>> validation = signupData.validate();
            if (TextUtils.isEmpty(validation.first)) {
                view.showProgress();
                // concatAddressNumber runs only after validation passes and just before sending.
                // It is applied to the fresh object that getUserInput returned for this attempt.
                signupData.concatAddressNumber();
                signupInteractor.signupPessoaFisica(signupData, this);
            } else {
                view.showToastMessage(validation.first);
                view.highlightFields(validation.second);
            }
        }
    }

    public Observer<TextViewTextChangeEvent> getSearchObserver() {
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
                // Removes hyphens and accepts exactly eight digits, as in the profile screen. For
                // example, "01310-100" starts a search and "01310-10" does not.
                String searchInput = onTextChangeEvent.text().toString().replaceAll("-", "");
                if (searchInput.length() == 8 && searchInput.matches("[0-9]+")) {
                    view.showProgress();
                    zipCodeInteractor.searchZip(searchInput.replaceAll("-", ""), SignupPessoaFisicaPresenter.this);
                }
                onCompleted();
            }
        };
    }

    /**
     * Shows the progress message, then builds a login request from the email and password that
     * were just submitted in signupData.
     */
    private void attemptToLogin(String progressMessage) {
        view.showProgress(progressMessage);
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setEmail(signupData.getEmail());
        loginRequest.setPassword(signupData.getPassword());
        loginInteractor.login(loginRequest, this);
    }

    @Override
    public void onSuccess(ZipObject zip) {
        view.setAddress(zip);
        view.resetAddressFields();
        view.hideProgress();
    }

    @Override
    public void onSuccess(ArrayList<ZipObject> list) {
        view.hideProgress();
        ArrayList<String> addressList = new ArrayList<>();
        for (ZipObject loadedZip : list) {
            StringBuilder builder = new StringBuilder();
            builder.append(loadedZip.getLogradouro()).append(", ")
                    .append(loadedZip.getBairro()).append(" - ")
                    .append(loadedZip.getLocalidade()).append(" - ")
                    .append(loadedZip.getUf());
            addressList.add(builder.toString());
        }
        CharSequence[] charSequences = new CharSequence[addressList.size()];
        for (int i = 0; i < charSequences.length; i++)
            charSequences[i] = addressList.get(i);
        view.showZipResultDialog(charSequences, list);
        view.resetAddressFields();
    }

    @Override
    public void onError(String error) {
        view.hideProgress();
        view.showToastMessage(error);
    }

    @Override
    public void onSignupSuccess(BasicResponse basicResponse) {
        view.hideProgress();
        if (basicResponse.getStatus()) {
            StringBuilder builder = new StringBuilder(basicResponse.getMessage());
            builder.append("\n Por favor aguarde, estamos configurando o ambiente para você.");
            attemptToLogin(builder.toString());
        }
    }

    @Override
    public void onSignupError(BasicResponse basicResponse) {
        view.hideProgress();
        view.showToastMessage(basicResponse.getMessage());
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        view.saveLoginDataInApplcation(loginResponse);
        view.navigateToPinActivity();
    }

    @Override
    public void onLoginError(String error) {
        view.hideProgress();
        view.showToastMessage(error);
        view.navigateToLoginActivity();
    }

    public void etStateTouched() {
        view.showStateChooserDialog();
    }

    public void setupStateClickListener() {
        view.setupStateEditText();
    }

    /**
     * The presenter never calls btnSignupTouched. The other methods are called here as part of
     * setup, input and navigation.
     */
    public interface ISignupPessoaFisicaView extends IBaseView {
        void setupStateEditText();

        void resetAddressFields();

        void showStateChooserDialog();

        void saveLoginDataInApplcation(LoginResponse loginData);

        void showProgress(String progress);

        void btnSignupTouched();

        void setupTermsScrollField();

        RegistrationCPF getUserInput();

        void setupZipEditText();

        void setupHideKeyboardEvent();

        void showZipResultDialog(CharSequence[] items, ArrayList<ZipObject> list);

        void setAddress(ZipObject zipObject);

        void navigateToLoginActivity();

        void navigateToPinActivity();

        void resetFieldsStatus();

        void highlightFields(List<RegistrationCPF.FieldType> fields);
    }

}
