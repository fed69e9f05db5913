/*
 * Shows a support form filled in with the user's name and email, and passes the send action to a
 * SupportPresenter. The presenter is built with this activity as its view, so it can read input,
 * mark the message field, toggle progress and show results through the ISupportView methods here.
 * The drawer menu opens other screens only when a network connection is present. An invalid
 * session sends the user back to login with the task cleared.
 */
package com.br.dordenor.irecarga.ui.activities.features;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.SupportRequest;
import com.br.dordenor.irecarga.logic.presenters.features.SupportPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

public class SupportActivity extends AppCompatActivity implements SupportPresenter.ISupportView, NavigationView.OnNavigationItemSelectedListener {

    /**
     * The generated ViewBinder assigns these fields during ButterKnife.bind and sets them to null
     * on unbind. They are protected rather than private so that binder, in the same package, can
     * write them.
     */
    @Bind(R.id.etEmail)    protected EditText etEmail;
    @Bind(R.id.etName)     protected EditText etName;
    @Bind(R.id.etQuestion) protected StateEditText etQuestion;
    @Bind(R.id.etMessage)  protected StateEditText etMessage;

    private SupportPresenter presenter;
    /**
     * Created on the first showProgress and reused afterwards, so each activity has at most one
     * dialog.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        // Must come right after setContentView so the bound fields are set before the presenter is
        // created and initialised.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar just above makes getSupportActionBar non-null here. The up button
        // shows a drawer icon, but tapping it is handled in onOptionsItemSelected, which opens
        // MainV2Activity.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.drawer_icon));

        // presenter is always null on a fresh instance, so each onCreate builds a new presenter
        // and calls init once.
        if (presenter == null) {
            presenter = new SupportPresenter(this);
            presenter.init();
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        // With no connection, no item acts, not even the ones that only show a toast; the
        // no-connection snackbar is shown instead.
        if(NetworkStatsUtil.isConnected(this)) {

            // Stays null for the toast-only items, which skips the navigation block below.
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
                // Reopens this same screen with the logged-in user's name and email as the
                // FullName and Email extras, which getBundleExtra later returns.
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // finishAffinity closes this activity and the ones below it in the task with the
                // same affinity, so the chosen screen does not stack on top of the old ones.
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }
        } else {
            showNoConnectionSnackMessage();
        }

        // Returns true in every case, including offline and toast-only items, so the menu item
        // counts as handled.
        return true;
    }


    @Override
    public void setupHideKeyboardEvent() {
        // Taps that reach the coordinator layout, meaning ones not consumed by a child view, hide
        // the soft keyboard using the tapped view's window token.
        CoordinatorLayout container = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right ,R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Starts MainV2Activity on top without finishing this one and returns false. Any
                // other item falls through to the superclass.
                Intent intent = new Intent(this, MainV2Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                return false;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    //PLATFORM VIEW ACTIONS
    @Override
    public Bundle getBundleExtra() {
        // Returns null when the activity was started without extras. The navSupport branch above
        // supplies FullName and Email.
        return getIntent().getExtras();
    }

    @Override
    public void setupUserData(String name, String email) {
        etName.setText(name);
        etEmail.setText(email);
    }

    @Override
    @OnClick(R.id.btnSend)
    public void btnSendTouched() {
        // Connectivity is checked here and passed to the presenter as a flag, so the presenter
        // decides what happens offline.
        presenter.attemptToSendMessage(NetworkStatsUtil.isConnected(this));
    }

    @Override
    public SupportRequest getUserInput() {
        // Only the message and question text go into the request; the name and email fields are
        // not read here.
        SupportRequest request = new SupportRequest();
        request.setDescription(etMessage.getText().toString());
        request.setQuestionSummary(etQuestion.getText().toString());
        return request;
    }

    @Override
    public String getUserToken() {
        return (((IRecargaApplication) getApplication()).getUserLoginData().getToken());
    }

    @Override
    public void highlightMessageField() {
        // Only etMessage is marked invalid here and reset in resetInvalidFields; etQuestion has no
        // invalid-state handling in this class.
        etMessage.setFieldInvalid();
    }

    @Override
    public void resetInvalidFields() {
        etMessage.resetField();
    }

    @Override
    public void resetUserInputFields() {
        // Name and email are left as they are; only the two free-text fields are cleared.
        etQuestion.setText("");
        etMessage.setText("");
    }

    @Override
    public void showNoConnectionSnackMessage() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        // The message TextView inside the Snackbar's view is found by id so its text can be
        // recoloured.
        TextView txtMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        txtMessage.setTextColor(ContextCompat.getColor(this, R.color.sem_conexao_amarelo));
        snackbar.show();
    }

    @Override
    public void showProgress() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getText(R.string.loadingtitle));
            // Not cancelable, so the user cannot dismiss it with back; only hideProgress closes
            // it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getText(R.string.loadingmessage));
        }

        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // The null check lets this run before any dialog has been created, as onDestroy may do.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing when the activity is destroyed, so its window is not
        // left attached to a finished activity.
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
    public void invalidateToken() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes every activity in the task, so login becomes
        // the only screen and back cannot return here.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }
}
