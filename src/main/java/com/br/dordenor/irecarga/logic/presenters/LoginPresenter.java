/*
 * Connects the login screen's view interface to a login interactor and a query interactor.
 * attemptToLogin validates the input, saves or clears the stored credentials, and starts the login
 * with this presenter as listener. On success the presenter stores the user, starts a query fetch
 * with the new token and navigates onward. onResume refills the inputs from saved data.
 */
package com.br.dordenor.irecarga.logic.presenters;

import android.text.TextUtils;
import android.util.Pair;

import com.br.dordenor.irecarga.logic.interactor.LoginInteractor;
import com.br.dordenor.irecarga.logic.interactor.features.query.QueryInteractor;
import com.br.dordenor.irecarga.logic.listeners.OnLoginListener;
import com.br.dordenor.irecarga.logic.listeners.features.query.OnGetQueriesListener;
import com.br.dordenor.irecarga.logic.model.pojo.GetQueriesResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginRequest;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.QueryRequest;
import com.br.dordenor.irecarga.logic.views.IBaseView;

import java.util.List;

public class LoginPresenter implements OnLoginListener, OnGetQueriesListener {

    private ILoginView view;
    private LoginInteractor interactor;
    private QueryInteractor interactorQuery;

    public LoginPresenter(ILoginView view) {
        this.view = view;
        this.interactor = new LoginInteractor();
        this.interactorQuery = new QueryInteractor();
    }

    /**
     * Prepares only the input widgets and keyboard handling. Saved credentials are loaded later by
     * onResume.
     */
    public void init() {
        view.setupEditTextFields();
        view.setupHideKeyboardEvent();
    }

    /**
     * Fills the inputs only when the view returns saved data; a null pair leaves the fields
     * untouched.
     */
    private void loadSavedData() {
        Pair<String, String> userData = view.getSavedUserData();
        if (userData != null) {
            view.populateInputFields(userData);
        }
    }

    /**
     * Offline, only a snack message is shown and nothing is validated. Online, the keyboard is
     * hidden and the input is validated, and an empty validation message means every field passed.
     */
    public void attemptToLogin(boolean isOnline) {
        if (!isOnline) {
            view.showNoConnectionSnackMessage();
        }else{
            view.hideKeyboard();
            LoginRequest login = view.getUserInput();

            final Pair<String, List<LoginRequest.FieldType>> validation = login.validate();

            if (TextUtils.isEmpty(validation.first)) {
                // Do login
                view.showProgress();
                // Credentials are saved or cleared before the request is sent, so that choice
                // persists even if the login then fails.
                boolean savePassword = view.getSavePasswordInput();
                if (savePassword) {
                    view.savePasswordInSharedPrefs(login.getEmail(), login.getPassword());
                } else {
                    view.clearSharedPrefs();
                }

                this.interactor.login(login, this);
            } else {
                // The message lists the invalid fields, and the same fields are highlighted.
                view.showToastMessage(validation.first);
                view.highlightFields(validation.second);
            }
        }
    }

    public void signupButtonTouched() {
        view.navigateToActivity(ActivityName.SIGN_UP);
    }

    public void forgotPasswordButtonTouched() {
        view.navigateToActivity(ActivityName.FORGOT_PASSWORD);
    }

    public void loadPresentationActivity() {
        view.navigateToActivity(ActivityName.PRESENTATION);
        view.setAlreadyOpenedApp();
    }

    public void removeEditTextHighlight() {
        view.removeEditTextHighlight();
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        view.hideProgress();
        view.saveUserData(loginResponse);
        view.clearInputFields();
        // Only the token is set on this request. Its result arrives in onGetQueriesSuccess or
        // onGetQueriesError, and the navigation below does not depend on it.
        QueryRequest requestQuery = new QueryRequest();
        requestQuery.setToken(loginResponse.getToken());

        interactorQuery.getQueries(requestQuery,this);

        // Users without a PIN go to PIN creation; all others go to the home screen.
        if (!loginResponse.hasPin()) {
            view.navigateToActivity(ActivityName.CREATE_PIN);
        } else {
            view.navigateToActivity(ActivityName.HOME);
        }
    }

    @Override
    public void onLoginError(String message) {
        view.hideProgress();
        view.showToastMessage(message);
        view.highlightEditTextField();
    }

    public void onResume() {
        loadSavedData();
    }

    @Override
    public void onGetQueriesSuccess(GetQueriesResponse listQueries) {
        view.setupListQueries(listQueries);
    }

    @Override
    public void onGetQueriesError(String message) {

    }

    /**
     * Screen contract the presenter drives. The view supplies input and saved data, and it
     * performs display, storage and navigation when asked.
     */
    public interface ILoginView extends IBaseView {

        void setupEditTextFields();

        void setupHideKeyboardEvent();

        void hideKeyboard();

        void highlightFields(List<LoginRequest.FieldType> fields);

        void saveUserData(LoginResponse loginResponse);

        void clearInputFields();

        void loginButtonTouched();

        void signUpButtonTouched();

        void forgotPasswordButtonTouched();

        void highlightEditTextField();

        void clearSharedPrefs();

        void savePasswordInSharedPrefs(String username, String password);

        Pair<String, String> getSavedUserData();

        void populateInputFields(Pair<String, String> userData);

        boolean getSavePasswordInput();

        LoginRequest getUserInput();

        void navigateToActivity(ActivityName activity);

        void verifyIfFirstAccess();

        void setAlreadyOpenedApp();

        void removeEditTextHighlight();

        void setupListQueries(GetQueriesResponse listQueries);
    }

    /**
     * Each constant carries a string name for its target screen. The view's navigateToActivity
     * decides how that name maps to a screen.
     */
    public enum ActivityName {
        PRESENTATION("Presentation"),
        FORGOT_PASSWORD("ForgotPassword"),
        SIGN_UP("SignUp"),
        HOME("MainActivity"),
        CREATE_PIN("PIN");

        private String value;

        ActivityName(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


}
