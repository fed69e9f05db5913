/*
 * Shows the screen where a logged-in user sets a new PIN, and acts as the IChangePinView through
 * which ChangePinPresenter reads input and updates the screen. onCreate inflates the layout, binds
 * views with ButterKnife, and creates and inits the presenter. Debounced text-change streams from
 * the two PIN fields feed the presenter's observers. Save-button taps pass the current
 * connectivity state to the presenter. getUserInput packs the token, document, password and PIN
 * into an UpdatePasswordPin. The drawer menu leaves for other screens, an expired token restarts
 * at login, and onDestroy dismisses the dialog and unsubscribes both streams.
 */
package com.br.dordenor.irecarga.ui.activities.profile;

import android.app.ProgressDialog;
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
import com.br.dordenor.irecarga.logic.model.pojo.UpdatePasswordPin;
import com.br.dordenor.irecarga.logic.presenters.profile.ChangePinPresenter;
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

public class ChangePinActivity extends AppCompatActivity implements com.br.dordenor.irecarga.logic.presenters.profile.ChangePinPresenter.IChangePinView, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created only when null in onCreate; it is the one presenter for this activity instance.
     */
    private ChangePinPresenter presenter;

    /**
     * Created lazily by showProgress on first use and reused after that.
     */
    private ProgressDialog progressDialog;
    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @Bind(R.id.etPassword)
    protected StateEditText etPassword;
    @Bind(R.id.etConfirmIdentity)
    protected StateEditText etConfirmIdentity;
    @Bind(R.id.etIdentity)
    protected EditText etIdentity;
    @Bind(R.id.etPin)
    protected StateEditText etPin;
    @Bind(R.id.etConfirmPin)
    protected StateEditText etConfirmPin;
    @Bind(R.id.btnSave)
    protected Button btnSave;

    /**
     * Both are null until setupPinEditText runs, which is why onDestroy checks them before
     * unsubscribing.
     */
    private Subscription subscriptionPin;
    private Subscription subscriptionConfirmPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        // Binding comes before presenter.init, so any view method reached from init can use the
        // bound fields.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        // On a new activity instance the field is always null, so init runs once per instance.
        if (presenter == null) {
            presenter = new ChangePinPresenter(this);
            presenter.init();
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // With no connection, no item navigates and a snackbar is shown instead.
        if (NetworkStatsUtil.isConnected(this)) {
            // Stays null for the toast-only items and for unmatched ids, so nothing is launched
            // for them.
            Intent intent = null;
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
                // The support screen receives the logged-in user's name and email from the
                // application's stored login data.
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                // finishAffinity clears this task's activities before the target starts, so the
                // new screen replaces the stack. The custom animation and finish follow.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }

        } else {
            showNoConnectionSnackMessage();
        }

        // Returns true in every branch, so the selection always counts as handled.
        return true;
    }

    @Override
    public Bundle getBundleExtra() {
        // Android returns null here when the activity was started without extras.
        return getIntent().getExtras();
    }

    @Override
    public void setPinInvalid(ChangePinPresenter.SelectedPin selectedPin) {
        // A null selectedPin would throw NullPointerException at this switch. PRINCIPAL targets
        // etPin and CONFIRMATION targets etConfirmPin.
        switch (selectedPin) {
            case PRINCIPAL:
                etPin.setFieldInvalid();
                // The negative-mark icon goes in the right-hand compound drawable slot.
                etPin.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.negative_mark), null);
                break;
            case CONFIRMATION:
                etConfirmPin.setFieldInvalid();
                etConfirmPin.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.negative_mark), null);
                break;
        }
    }

    @Override
    public void setPinValid(ChangePinPresenter.SelectedPin selectedPin) {
        switch (selectedPin) {
            case PRINCIPAL:
                etPin.resetField();
                // The positive-mark icon replaces the same right-hand slot that setPinInvalid
                // uses.
                etPin.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.positive_mark), null);
                break;
            case CONFIRMATION:
                etConfirmPin.resetField();
                etConfirmPin.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.positive_mark), null);
                break;
        }
    }

    @Override
    public String getInsertedPin() {
        return etPin.getText().toString();
    }

    @Override
    public String getInsertedConfirmationPin() {
        return etConfirmPin.getText().toString();
    }

    @Override
    public void enableRegisterPINButton() {
        btnSave.setEnabled(true);
    }

    @Override
    public void disableRegisterPINButton() {
        btnSave.setEnabled(false);
    }

    @OnClick(R.id.btnSave)
    @Override
    public void registerPinButtonTouched() {
        // Connectivity is checked at tap time and passed as a boolean; the presenter decides what
        // to do.
        presenter.attemptToRegisterPin(NetworkStatsUtil.isConnected(this));
    }

    @Override
    public void setupIdentityField(String identity) {
        // The mask watchers are added before setText, so the prefilled identity also passes
        // through the watcher. etConfirmIdentity starts empty for the user to fill in.
        etConfirmIdentity.addTextChangedListener(CpfCnpjMask.insert(etConfirmIdentity));
        etIdentity.addTextChangedListener(CpfCnpjMask.insert(etIdentity));

        etIdentity.setText(identity);
    }

    @Override
    public void setupPinEditText() {
        // Empty-text events are dropped, so clearing a field sends nothing to the presenter.
        // debounce emits only after 200 ms with no new change: four digits typed 100 ms apart give
        // one event, 200 ms after the last key. debounce delivers on a background scheduler, so
        // observeOn moves the event to the main thread before the presenter's observer runs.
        subscriptionPin = RxTextView.textChangeEvents(etPin)
                .filter(new Func1<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        return textViewTextChangeEvent.text().length() > 0;
                    }
                })
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.getPinTextChangeObserver());

        // The same pipeline as the PIN field, feeding the presenter's confirmation observer.
        subscriptionConfirmPin = RxTextView.textChangeEvents(etConfirmPin)
                .filter(new Func1<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        return textViewTextChangeEvent.text().length() > 0;
                    }
                })
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.getConfirmPinTextChangeObserver());
    }

    @Override
    public UpdatePasswordPin getUserInput() {
        UpdatePasswordPin updatePin = new UpdatePasswordPin();
        // The token comes from the application's stored login data.
        updatePin.setToken(((IRecargaApplication)getApplication()).getUserLoginData().getToken());
        // Strips the mask separators from the confirmed identity, so "123.456-78" becomes
        // "12345678".
        updatePin.setDocument(etConfirmIdentity.getText().toString().replace("-", "").replace(".", "").replace("/", ""));
        updatePin.setPassword(etPassword.getText().toString());
        // Only the main PIN is sent; the confirmation value is not included in the request.
        updatePin.setPin(getInsertedPin());

        return updatePin;
    }

    @Override
    public void navigateToPreviousActivity() {
        // Goes through onBackPressed so the back transition animation is applied.
        onBackPressed();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        // The text view is found through the Snackbar's snackbar_text id so it can be recolored
        // before showing.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        TextView txtMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        txtMessage.setTextColor(ContextCompat.getColor(this, R.color.sem_conexao_amarelo));
        snackbar.show();
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getText(R.string.loadingmessage));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // hideProgress can run before showProgress ever did, as from onDestroy, so the dialog may
        // still be null.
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
        Intent i = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so LoginActivity becomes the only screen and
        // back cannot return here.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialog before the activity goes away.
        hideProgress();

        if (subscriptionPin != null) {
            subscriptionPin.unsubscribe();
        }

        if (subscriptionConfirmPin != null) {
            subscriptionConfirmPin.unsubscribe();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the back animation replaces the default one.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean returnValue;

        switch (menuItem.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(menuItem);
                break;
        }

        return returnValue;
    }

    @Override
    public void setupHideKeyboardEvent() {
        // Tapping the layout's background container hides the soft keyboard, using the tapped
        // view's window token. This works only after the method has been called.
        LinearLayout container = (LinearLayout) findViewById(R.id.container_parent);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
