/*
 * Password-change screen that collects the user's document, current password, new password and its
 * confirmation, and delegates validation and saving to ChangePasswordPresenter while implementing
 * its IChangePasswordView. The presenter is built in onCreate, and the view methods here set up
 * fields, mark each new-password field valid or invalid, toggle the save button, show progress and
 * messages, and leave either to the previous screen or to login. Typing in the two new-password
 * fields reaches the presenter's observers through debounced Rx streams that onDestroy
 * unsubscribes. The navigation drawer opens other feature screens, but only when a network
 * connection is present.
 */
package com.br.dordenor.irecarga.ui.activities.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.CpfCnpjMask;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.UpdatePassword;
import com.br.dordenor.irecarga.logic.presenters.profile.ChangePasswordPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ChangePasswordActivity extends AppCompatActivity implements ChangePasswordPresenter.IChangePasswordView,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Built once in onCreate; the null check keeps an existing instance rather than creating a
     * second one.
     */
    private ChangePasswordPresenter presenter;

    @Bind(R.id.etCurrentPassword)
    protected StateEditText etCurrentPassword;

    @Bind(R.id.etConfirmIdentity)
    protected StateEditText etConfirmIdentity;

    /**
     * Plain EditText showing the identity given to setupIdentityField; getUserInput takes the
     * document from etConfirmIdentity, not from this field.
     */
    @Bind(R.id.etIdentity)
    protected EditText etIdentity;

    @Bind(R.id.etPassword)
    protected StateEditText etPassword;

    @Bind(R.id.etConfirmPassword)
    protected StateEditText etConfirmPassword;

    @Bind(R.id.btnSave)
    protected Button btnSave;

    /**
     * Kept so onDestroy can stop the text-change streams; both stay null until
     * setupNewPasswordEditText runs.
     */
    private Subscription subscriptionPassword;
    private Subscription subscriptionConfirmPassword;
    /**
     * Created lazily by showProgress and reused by later calls.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must come after setContentView because the fields are looked up in the layout
        // just inflated.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        // The field is assigned before init() runs, so any view method invoked during init already
        // finds presenter set.
        if (presenter == null) {
            presenter = new ChangePasswordPresenter(this);
            presenter.init();
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Connectivity is checked once per tap; when offline no screen is opened and only the
        // no-connection snackbar appears.
        if (NetworkStatsUtil.isConnected(this)) {

            Intent intent = null;

            // Items that only show a toast leave intent null, so the block below skips navigation
            // and this screen stays open.
            if (id == R.id.navRecharge) {
                intent = new Intent(this, RechargeNumberActivity.class);
            } else if (id == R.id.navPayment) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navConsortium) {
                intent = new Intent(this, ConsortiumPurchaseInformationActivity.class);
            } else if (id == R.id.navQuery) {
                intent = new Intent(this, QueryListActivity.class);
            } else if (id == R.id.navAddFounds) {
                intent = new Intent(this, AddFoundsActivity.class);
            } else if (id == R.id.navDepositExtract) {
                intent = new Intent(this, DepositExtractActivity.class);
            } else if (id == R.id.navTransferAccount) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navRequestCard) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navTransferMoney) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navReceiptSearch) {
                intent = new Intent(this, VoucherSearchActivity.class);
            } else if (id == R.id.navProfile) {
                intent = new Intent(this, MyRegistrationActivity.class);
            } else if (id == R.id.navSupport) {

                // The support screen receives the logged-in user's name and email as extras under
                // the keys FullName and Email.
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            // finishAffinity closes this activity and those beneath it in the task, then the
            // chosen screen starts with the entrance animation; finish() ends this activity too.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }

        } else {
            showNoConnectionSnackMessage();
        }

        // Always returns true, whether the user was offline, got a toast, or navigated.
        return true;
    }

    @Override
    public Bundle getBundleExtra() {
        // Intent.getExtras returns null when the launching intent carried no extras.
        return getIntent().getExtras();
    }

    @Override
    public void setNewPasswordInvalid(ChangePasswordPresenter.SelectedPassword selectedPassword) {
        // PRINCIPAL maps to the new-password field and CONFIRMATION to the confirmation field; the
        // trailing drawable becomes the negative mark.
        switch (selectedPassword) {
            case PRINCIPAL:
                etPassword.setFieldInvalid();
                etPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.negative_mark), null);
                break;

            case CONFIRMATION:
                etConfirmPassword.setFieldInvalid();
                etConfirmPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.negative_mark), null);
                break;
        }
    }

    @Override
    public void setNewPasswordValid(ChangePasswordPresenter.SelectedPassword selectedPassword) {
        switch (selectedPassword) {
            case PRINCIPAL:
                // setCompoundDrawablesWithIntrinsicBounds replaces the right-hand drawable, so the
                // positive mark takes the place of any negative mark shown earlier.
                etPassword.resetField();
                etPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.positive_mark), null);
                break;

            case CONFIRMATION:
                etConfirmPassword.resetField();
                etConfirmPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.positive_mark), null);
                break;
        }
    }

    @Override
    public String getInsertedPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getInsertedConfirmationPassword() {
        return etConfirmPassword.getText().toString();
    }

    @Override
    public void enableRegisterPasswordButton() {
        btnSave.setEnabled(true);
    }

    @Override
    public void disableRegisterPasswordButton() {
        btnSave.setEnabled(false);
    }

    @Override
    @OnClick(R.id.btnSave)
    public void registerPasswordButtonTouched() {
        // Connectivity is read at the moment of the click and passed as a boolean, leaving the
        // presenter to decide whether to proceed.
        presenter.attemptToRegisterPassword(NetworkStatsUtil.isConnected(this));
    }

    @Override
    public void setupIdentityField(String identity) {
        // Mask watchers are attached before setText, so the initial identity value also passes
        // through the etIdentity watcher.
        etConfirmIdentity.addTextChangedListener(CpfCnpjMask.insert(etConfirmIdentity));
        etIdentity.addTextChangedListener(CpfCnpjMask.insert(etIdentity));
        etIdentity.setText(identity);
    }

    @Override
    public void setupNewPasswordEditText() {
        // Each change event is filtered, debounced by 200 ms and delivered on the main thread to
        // the presenter's observer; typing a, b, c within 200 ms emits only the event for abc,
        // once typing pauses.
        subscriptionPassword = RxTextView.textChangeEvents(etPassword)
                .filter(new Func1<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        // An emptied field emits nothing, so clearing the text leaves the
                        // presenter holding the last non-empty value's result.
                        return textViewTextChangeEvent.text().length() > 0;
                    }
                })
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.getPasswordTextChangeObserver());

        // The same pipeline as the new-password field, routed to the presenter's confirmation
        // observer.
        subscriptionConfirmPassword = RxTextView.textChangeEvents(etConfirmPassword)
                .filter(new Func1<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        return textViewTextChangeEvent.text().length() > 0;
                    }
                })
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.getConfirmPasswordTextChangeObserver());
    }

    @Override
    public UpdatePassword getUserInput() {

        UpdatePassword updatePassword = new UpdatePassword();
        // The token comes from the application's stored login data at the moment of the call.
        updatePassword.setToken(((IRecargaApplication) getApplication()).getUserLoginData().getToken());
        // Mask punctuation is stripped before sending, so 111.222.333-44 becomes 11122233344.
        updatePassword.setDocument(etConfirmIdentity.getText().toString().replace(".", "").replace("/", "").replace("-", ""));
        updatePassword.setNewPassword(etPassword.getText().toString());
        // The old password comes from etCurrentPassword, while the new one is the etPassword text.
        updatePassword.setOldPassword(etCurrentPassword.getText().toString());
        return updatePassword;
    }

    @Override
    public void navigateToPreviousActivity() {
        onBackPressed();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        // Uses the coordinator_layout view as anchor and recolors the snackbar's text view to the
        // no-connection color.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        TextView txtMessage = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        txtMessage.setTextColor(ContextCompat.getColor(this, R.color.sem_conexao_amarelo));
        snackbar.show();
    }

    @Override
    public void showProgress() {
        // The dialog is created on first use and reused on later calls, so repeated calls reshow
        // one dialog instead of stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getText(R.string.loadingmessage));
        }

        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing when showProgress has never run.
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
        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task, so pressing back from login cannot
        // return to this screen.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open progress dialog before the activity's window goes away.
        hideProgress();

        // Unsubscribing stops further text events from reaching the presenter's observers after
        // destruction.
        if (subscriptionPassword != null) {
            subscriptionPassword.unsubscribe();
        }
        if (subscriptionConfirmPassword != null) {
            subscriptionConfirmPassword.unsubscribe();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The custom transition is applied right after super.onBackPressed() so the leaving
        // animation replaces the default one.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        boolean result;

        switch (menuItem.getItemId()) {
            // The toolbar's up arrow behaves exactly like back, including its animation.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(menuItem);
        }

        return result;
    }

    @Override
    public void setupHideKeyboardEvent() {
        // Tapping the container background hides the soft keyboard using that view's window token.
        LinearLayout container = (LinearLayout) findViewById(R.id.container_parent);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
