/*
 * Drives a company sign-up screen. It validates what the view collects and submits it through the
 * sign-up interactor. On a positive response it logs in with the same email and password, then
 * moves on to the PIN screen. A text-change observer watches the ZIP field and starts a lookup
 * once eight digits are typed; the answer is either one address or a list to choose from. The
 * presenter is the listener for all three interactors, so every asynchronous result comes back
 * into its callbacks, which update the view. signupData is shared state: each submit replaces it,
 * and the later login step reads it.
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
import com.br.dordenor.irecarga.logic.model.pojo.RegistrationCNPJ;
import com.br.dordenor.irecarga.logic.model.pojo.ZipObject;
import com.br.dordenor.irecarga.logic.views.IBaseView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class SignupPessoaJuridicaPresenter implements OnZipLoadedListener, OnSignupListener, OnLoginListener {
    /**
     * Holds the form data from the last submit. attemptToLogin reads its email and password, so
     * attemptToCreateAccount must have set it before a sign-up success arrives.
     */
    private RegistrationCNPJ signupData;
    private SignupInteractor signupInteractor;
    private ZIPCodeInteractor zipCodeInteractor;
    private LoginInteractor loginInteractor;
    private ISignupPessoaJuridicaView view;

    /* construtor */
    public SignupPessoaJuridicaPresenter(ISignupPessoaJuridicaView view) {
        this.view = view;
        signupData = new RegistrationCNPJ();
        signupInteractor = new SignupInteractor();
        zipCodeInteractor = new ZIPCodeInteractor();
        loginInteractor = new LoginInteractor();
    }

    /* inicialização*/
    public void init() {
        // Only asks the view to wire its own widgets; no data is loaded here.
        view.setupTermsScrollField();
        view.setupZipEditText();
        view.setupHideKeyboardEvent();
    }


    /**
     * When offline, nothing is read from the form and nothing is sent. Otherwise validation
     * decides: an empty message means every field passed and the request goes out. A non-empty
     * message is shown, the listed fields are highlighted, and no request is sent.
     */
    public void attemptToCreateAccount(boolean isConnected) {
        if (!isConnected){
            view.showNoConnectionSnackMessage();
            return;
        }

        //* salva os dados digitados numa variável
        signupData = view.getUserInput();

        //* reseta o status dos campos
        view.resetFieldsStatus();

        //* pega o campo que não foi preenchido para validação posterior
        Pair<String, List<RegistrationCNPJ.FieldType>> invalidField = signupData.validate();

        // TextUtils.isEmpty treats both null and "" as a pass, so either value from validate lets
        // the request go out.
        if (TextUtils.isEmpty(invalidField.first)){
            //* campos válidos
            view.showProgress();
            // Runs only on the valid path, after validation and before the data is handed to the
            // interactor.
            signupData.concatAddressNumber();
            // The result comes back through onSignupSuccess or onSignupError on this presenter.
            signupInteractor.signupPessoaJuridica(signupData, this);
        } else {
            view.showToastMessage(invalidField.first);
            view.highlightFields(invalidField.second);
        }
    }

    /**
     * Returns a new observer on each call, which the view subscribes to ZIP text changes. An error
     * in the stream only shows its message as a toast.
     */
    public Observer<TextViewTextChangeEvent> getSearchObserver() {
        return new Observer<TextViewTextChangeEvent>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                view.showToastMessage(e.getMessage());
            }

            @Override
            public void onNext(TextViewTextChangeEvent onTextChangeEvent) {
                // Dashes are removed first, so a masked value such as 12345-678 becomes 12345678
                // and passes the eight-digit check below.
                String searchInput = onTextChangeEvent.text().toString().replaceAll("-", "");

                // Only a complete 8-digit numeric ZIP starts a lookup, and shows the progress;
                // shorter or non-numeric input starts none.
                if (searchInput.length() == 8 && searchInput.matches("[0-9]+")) {
                    view.showProgress();
                    // The lookup answers through one of the two onSuccess overloads or through
                    // onError.
                    zipCodeInteractor.searchZip(searchInput.replaceAll("-", ""), SignupPessoaJuridicaPresenter.this);
                }

                onCompleted();
            }
        };
    }

    /**
     * Shows the given text as the progress message and logs in with the credentials kept in
     * signupData. The outcome lands in onLoginSuccess or onLoginError.
     */
    private void attemptToLogin(String progressMessage){
        view.showProgress(progressMessage);
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setEmail(signupData.getEmail());
        loginRequest.setPassword(signupData.getPassword());
        loginInteractor.login(loginRequest, this);
    }

    @Override
    public void onSuccess(ZipObject zipObject) {
        view.setAddress(zipObject);
        view.resetAddressFields();
        view.hideProgress();
    }

    @Override
    public void onSuccess(ArrayList<ZipObject> zipObjects) {
        view.hideProgress();
        ArrayList<String> addresses = new ArrayList<>();
        for (ZipObject zipFound : zipObjects) {
            StringBuilder addressBuilder = new StringBuilder();
            addressBuilder.append(zipFound.getLogradouro())
                    .append(", ")
                    .append(zipFound.getBairro())
                    .append(" - ")
                    .append(zipFound.getLocalidade())
                    .append(" - ")
                    .append(zipFound.getUf());

            addresses.add(addressBuilder.toString());
        }

        view.showZipResultDialog(addresses.toArray(new CharSequence[addresses.size()]), zipObjects);
        view.resetAddressFields();
    }

    @Override
    public void onError(String message) {
        view.hideProgress();
        view.showToastMessage(message);
    }

    @Override
    public void onSignupSuccess(BasicResponse response) {
        view.hideProgress();
        if(response.getStatus()){
            StringBuilder builder = new StringBuilder(response.getMessage());

            builder.append("\n Por favor aguarde, estamos configurando o ambiente para você.");
            attemptToLogin(builder.toString());
        }
    }

    @Override
    public void onSignupError(BasicResponse response) {
        view.hideProgress();
        view.showToastMessage(response.getMessage());
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        view.saveLoginDataInApplcation(loginResponse);
        view.navigateToPinActivity();
    }

    @Override
    public void onLoginError(String message) {
        view.hideProgress();
        view.showToastMessage(message);
        view.navigateToLoginActivity();
    }

    /**
     * Contract the screen implements; the presenter reaches the UI only through these calls and
     * the IBaseView ones.
     */
    public interface ISignupPessoaJuridicaView extends IBaseView {
        void setupZipEditText();
        RegistrationCNPJ getUserInput();
        void navigateToLoginActivity();
        void resetAddressFields();
        void resetFieldsStatus();
        void highlightFields(List<RegistrationCNPJ.FieldType> fieldsType);
        void setAddress(ZipObject zipObject);
        void showZipResultDialog(CharSequence[] addresses, ArrayList<ZipObject> dataObjects);
        void setupHideKeyboardEvent();
        void setupTermsScrollField();
        void showProgress(String message);
        void btnSignupTouched();
        void showStateChooserDialog();
        void setupStateEditText();
        void navigateToPinActivity();
        void saveLoginDataInApplcation(LoginResponse loginResponse);
    }

    /**
     * Forwards a tap on the state field to the view's chooser dialog.
     */
    public void etStateTouched() {
        view.showStateChooserDialog();
    }

    public void setupStateClickListener() {
        view.setupStateEditText();
    }
}
