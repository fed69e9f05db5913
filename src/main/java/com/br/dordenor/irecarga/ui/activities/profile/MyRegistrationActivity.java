/*
 * Looks up the signed-in user's registration by CPF/CNPJ. onCreate binds the views, sets up the
 * toolbar and drawer, then creates the presenter and calls its init. The view's own init attaches
 * the CPF/CNPJ mask to etIdentity. btnNext strips the mask and passes the digits to the presenter.
 * The presenter answers through the view methods: progress, messages, field highlight, token
 * invalidation, or goToEditProfileActivity with the found UserRegistered. The drawer switches
 * feature screens only while a connection exists, and the toolbar's home button opens
 * MainV2Activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.Constant;
import com.br.dordenor.irecarga.common.CpfCnpjMask;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.UserRegistered;
import com.br.dordenor.irecarga.logic.presenters.profile.MyRegistrationPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;

/**
 * View for MyRegistrationPresenter: the user confirms the CPF/CNPJ and the registered data opens
 * in EditProfileActivity. Also the navigation-drawer listener.
 */
public class MyRegistrationActivity extends AppCompatActivity implements MyRegistrationPresenter.IMyRegistrationView, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @Bind(R.id.etIdentity)
    protected StateEditText etIdentity;

    /**
     * Created once per activity instance in onCreate and used by nextButtonTouched.
     */
    private MyRegistrationPresenter presenter;
    /**
     * Created on the first showProgress and reused after that.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binder fails on a
        // required id it cannot find.
        setContentView(R.layout.activity_my_registration);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The home button shows the drawer icon, but a tap on it is handled in
        // onOptionsItemSelected, which opens MainV2Activity.
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.drawer_icon));

        if (presenter == null) {
            presenter = new MyRegistrationPresenter(this);
            // Called after the views are bound, so the view callbacks the presenter makes can use
            // etIdentity.
            presenter.init();
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Without a connection no item does anything except show the no-connection snackbar.
        if (NetworkStatsUtil.isConnected(this)) {
            // Stays null for the "Produto em desenvolvimento" items and for unlisted ids, so this
            // screen stays open for them.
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
                // Choosing the profile item on this screen starts a fresh copy of it with an empty
                // field, because finishAffinity below closes this one.
                intent = new Intent(this, MyRegistrationActivity.class);
            } else if (id == R.id.navSupport) {
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Closes this activity and those below it that share its affinity, so the chosen
                // screen starts without the old back stack beneath it.
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }
        } else {
            showNoConnectionSnackMessage();
        }

        // Returns true in every case, including when a connection is lacking.
        return true;
    }

    @Override
    public void init() {
        // The watcher returned by CpfCnpjMask.insert is attached to etIdentity, so the separators
        // appear while the user types. nextButtonTouched has to strip them again.
        etIdentity.addTextChangedListener(CpfCnpjMask.insert(etIdentity));
    }

    @OnClick(R.id.btnNext)
    @Override
    public void nextButtonTouched() {
        // The mask characters are stripped, so "123.456.789-09" is sent as "12345678909".
        presenter.nextButtonTouched(etIdentity.getText().toString().replace(".", "").replace("/", "").replace("-", ""));
    }

    @Override
    public void setupHideKeyboardEvent() {
        // container_parent must be a LinearLayout, or this cast throws; a tap on it hides the soft
        // keyboard.
        LinearLayout container = (LinearLayout) findViewById(R.id.container_parent);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    @Override
    public void goToEditProfileActivity(UserRegistered data) {
        Intent intent = new Intent(this, EditProfileActivity.class);
        // The record travels as an intent extra under Constant.USER_REGISTERED, so UserRegistered
        // must be Serializable or Parcelable for putExtra to accept it.
        intent.putExtra(Constant.USER_REGISTERED, data);
        // This screen is not finished, so Back from EditProfileActivity returns here with the
        // typed value still in place.
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public String getApplicationUserToken() {
        // Read fresh from the application's login data on each call.
        return ((IRecargaApplication) getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void setFieldInvalid() {
        etIdentity.setFieldInvalid();
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Not cancelable, so only hideProgress closes the dialog.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getText(R.string.loadingmessage));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing when showProgress was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it does not outlive the activity's window.
        hideProgress();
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
    public void showNoConnectionSnackMessage() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        TextView txtMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        txtMessage.setTextColor(ContextCompat.getColor(this, R.color.sem_conexao_amarelo));
        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK leaves the login screen alone in a new task.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The reverse slide is set after super.onBackPressed has finished the screen.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // MainV2Activity is started on top without finishing this screen, so this screen
                // stays under it in the task.
                Intent intent = new Intent(this, MainV2Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                // Returns false after handling home; every other item falls through to super.
                return false;
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
