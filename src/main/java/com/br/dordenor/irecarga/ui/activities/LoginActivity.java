/*
 * Login screen acting as the view for LoginPresenter. It forwards lifecycle and button events to
 * the presenter, and the presenter calls back through ILoginView to read the typed email and
 * password, mark invalid fields, show progress and messages, navigate, and keep data on the
 * application object. Saved credentials live in an obscured preferences file named after the
 * app_name string, while the first-launch flag lives in the separate "iRecargaSP" file shared with
 * BeforeLoginActivity. The presenter is created and initialised in onCreate after binding, and
 * every later callback relies on it.
 */
package com.br.dordenor.irecarga.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.ObscuredSharedPreferences;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.GetQueriesResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginRequest;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.presenters.LoginPresenter;
import com.br.dordenor.irecarga.ui.activities.signup.FirstStepSignUp;
import com.br.dordenor.irecarga.ui.activities.signup.PinCreationActivity;

import java.util.List;

public class LoginActivity extends AppCompatActivity implements LoginPresenter.ILoginView {

    @Bind(R.id.etEmail)
    protected StateEditText etEmail;
    @Bind(R.id.etPassword)
    protected StateEditText etPassword;
    @Bind(R.id.cbSavePassword)
    protected CheckBox cbSavePassword;

    /**
     * Created lazily on the first showProgress and then reused; null until then.
     */
    private ProgressDialog progressDialog;
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        // The presenter receives this activity as its view. init runs after ButterKnife.bind, so
        // any callback it makes can already use the bound fields.
        if (presenter == null) {
            presenter = new LoginPresenter(this);
            presenter.init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Depends on onCreate having set presenter, which always precedes onResume.
        presenter.onResume();
    }

    /**
     * Reads the same flag that BeforeLoginActivity writes. When it is unset, the presenter decides
     * what to show rather than this method launching a screen directly.
     */
    @Override
    public void verifyIfFirstAccess() {
        SharedPreferences prefs = new ObscuredSharedPreferences(this, getSharedPreferences(
                "iRecargaSP", Context.MODE_PRIVATE));
        boolean alreadyOpened = prefs.getBoolean("alreadyOpenedApp", false);
        if(!alreadyOpened) {
            presenter.loadPresentationActivity();
        }
    }

    @Override
    @OnClick(R.id.btnLogin)
    public void loginButtonTouched() {
        // Connectivity is sampled at the moment of the tap and handed to the presenter as a plain
        // boolean.
        presenter.attemptToLogin(NetworkStatsUtil.isConnected(this));
    }

    @Override
    @OnClick(R.id.btnSignUp)
    public void signUpButtonTouched() {
        presenter.signupButtonTouched();
    }

    @Override
    @OnClick(R.id.btnForgotPassword)
    public void forgotPasswordButtonTouched() {
        presenter.forgotPasswordButtonTouched();
    }

    /**
     * Same mapping as in BeforeLoginActivity: PRESENTATION opens with the default transition and
     * the other four with the entrance/exit animations. This activity stays on the back stack in
     * every case.
     */
    @Override
    public void navigateToActivity(LoginPresenter.ActivityName activityName) {
        switch (activityName) {
            case PRESENTATION:
                startActivity(new Intent(this, PresentationActivity.class));
                break;
            case FORGOT_PASSWORD:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                break;
            case SIGN_UP:
                startActivity(new Intent(this, FirstStepSignUp.class));
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                break;
            case HOME:
                startActivity(new Intent(this, MainV2Activity.class));
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                break;
            case CREATE_PIN:
                startActivity(new Intent(this, PinCreationActivity.class));
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                break;
        }
    }

    @Override
    public void setAlreadyOpenedApp() {
        SharedPreferences prefs = new ObscuredSharedPreferences(this, getSharedPreferences(
                "iRecargaSP", Context.MODE_PRIVATE));
        prefs.edit().putBoolean("alreadyOpenedApp", true).apply();
    }

    /**
     * Marks each listed field invalid on its StateEditText. An empty list changes nothing, a
     * repeated entry marks the same field again, and fields not listed keep their current state.
     */
    @Override
    public void highlightFields(List<LoginRequest.FieldType> wrongFields) {
        for (LoginRequest.FieldType fieldType : wrongFields) {
            switch (fieldType) {
                case EMAIL:
                    etEmail.setFieldInvalid();
                    break;
                case PASSWORD:
                    etPassword.setFieldInvalid();
                    break;
            }
        }
    }

    /**
     * Stores the response on the IRecargaApplication instance, which must be this app's
     * Application class for the cast to succeed. saveUserData below does the same for the login
     * response, so both outlive this activity.
     */
    @Override
    public void setupListQueries(GetQueriesResponse getQueriesResponse) {
        ((IRecargaApplication) getApplicationContext()).setQueriesData(getQueriesResponse);
    }

    @Override
    public void saveUserData(LoginResponse loginResponse) {
        ((IRecargaApplication) getApplicationContext()).setUserLoginData(loginResponse);
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        // Nothing to hide from when no view has focus
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    @Override
    public void clearInputFields() {
        etEmail.getText().clear();
        etPassword.getText().clear();
    }

    @Override
    public void setupHideKeyboardEvent() {
        // Tapping the empty background closes the keyboard. The container's own window token is
        // used, so this works even when no input has focus.
        PercentRelativeLayout containerParent = (PercentRelativeLayout)findViewById(R.id.container_parent);
        containerParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    @Override
    public boolean getSavePasswordInput() {
        return cbSavePassword.isChecked();
    }

    @Override
    public void savePasswordInSharedPrefs(String email, String password) {
        ObscuredSharedPreferences prefs = ObscuredSharedPreferences.getPrefs(this,
                getText(R.string.app_name).toString(), Context.MODE_PRIVATE);
        // commit writes before returning, unlike apply in clearSharedPrefs. getSavedUserData reads
        // these two keys back from the same app_name file.
        prefs.edit().putString("email", email).putString("password", password).commit();
    }

    @Override
    public void clearSharedPrefs() {
        ObscuredSharedPreferences prefs = ObscuredSharedPreferences.getPrefs(this,
                getText(R.string.app_name).toString(), Context.MODE_PRIVATE);
        // Clears every key in the app_name file, including email and password, but not the
        // first-launch flag, which is in "iRecargaSP".
        prefs.edit().clear().apply();
    }

    @Override
    public Pair<String, String> getSavedUserData() {
        ObscuredSharedPreferences prefs = ObscuredSharedPreferences.getPrefs(this,
                getText(R.string.app_name).toString(), Context.MODE_PRIVATE);

        // Missing keys come back as empty strings, so an install with nothing saved yields the
        // pair ("", "") rather than nulls.
        return new Pair<>(prefs.getString("email", ""),
                prefs.getString("password", ""));
    }

    @Override
    public void populateInputFields(Pair<String, String> userData) {
        // The box is ticked because these values came from saved data, so getSavePasswordInput
        // returns true unless the user unticks it.
        cbSavePassword.setChecked(true);
        etEmail.setText(userData.first);
        etPassword.setText(userData.second);
    }

    @Override
    public void highlightEditTextField() {
        // Looked up on each call rather than bound. On API 16 and above setBackground is used, and
        // older releases fall back to setBackgroundDrawable, which API 16 deprecated.
        LinearLayout boxContainer = (LinearLayout) findViewById(R.id.container_login_box);

        /* old handling fot API 15 and below */
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            boxContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_box_red_with_border));
        } else {
            boxContainer.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_box_red_with_border));
        }
    }

    @Override
    public void removeEditTextHighlight() {
        LinearLayout boxContainer = (LinearLayout) findViewById(R.id.container_login_box);
        /* old handling fot API 15 and below */
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            boxContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_box_white_with_border));
        } else {
            boxContainer.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_box_white_with_border));
        }
    }

    @Override
    public LoginRequest getUserInput() {
        // Builds a new LoginRequest from the raw field text with no trimming or checks here; empty
        // fields give empty strings.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setEmail(etEmail.getText().toString());
        loginRequest.setPassword(etPassword.getText().toString());
        return loginRequest;
    }

    @Override
    public void setupEditTextFields() {
        // hasFocus is ignored, so the highlight is removed both when a field gains focus and when
        // it loses it.
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                presenter.removeEditTextHighlight();
            }
        });

        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                presenter.removeEditTextHighlight();
            }
        });
    }

    @Override
    public void showProgress() {
        // Built once and reused. It is indeterminate and not cancelable, so Back cannot dismiss it
        // and only hideProgress or onDestroy closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setTitle(getText(R.string.realizando_login));
            progressDialog.setMessage(getText(R.string.conectando_aguarde));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Expects showProgress to have run first, since that is where the dialog is created.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing dialog so it does not outlive the window of the destroyed
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackMessage(String message) {
        Snackbar snackbar = Snackbar.make(
                (CoordinatorLayout) findViewById(R.id.coordinator_layout),
                message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void invalidateToken() {
    }

    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snackbar = Snackbar.make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        // snackbar_text is the design library's id for the snackbar message view. Its text is
        // tinted yellow only for the no-connection notice, while showSnackMessage keeps the
        // default colours.
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }
}
