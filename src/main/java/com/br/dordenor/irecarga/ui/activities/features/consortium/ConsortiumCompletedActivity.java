/*
 * Shows the number of a finished consortium proposal and leads on to its contract screen. onCreate
 * inflates the layout, binds the views, sets up the toolbar, builds the presenter with this
 * activity as its view, and registers for drawer selections. init reads the ConsortiumData
 * parcelable from the launching intent and shows its proposal number. init must run before the
 * next button is tapped, because goToContractActivity reads consortiumData. The remaining methods
 * fill the presenter's view contract with toasts, snackbars, a progress dialog and a forced return
 * to login.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumData;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.presenters.features.consortium.ConsortiumCompletedPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

public class ConsortiumCompletedActivity extends AppCompatActivity implements
        ConsortiumCompletedPresenter.IConsortiumCompletedView, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned by the generated ViewBinder during ButterKnife.bind in onCreate. ButterKnife needs
     * the field to be non-private so that binder, in the same package, can write it.
     */
    @Bind(R.id.tvProposalNumber)
    protected TextView tvProposalNumber;

    /// member variables

    public ConsortiumData consortiumData;
    /**
     * Created once in onCreate with this activity passed as its view.
     */
    private ConsortiumCompletedPresenter presenter;
    /**
     * Built lazily on the first showProgress call and reused after that. It is null until then,
     * which onDestroy checks for.
     */
    private ProgressDialog progressDialog;

    /// lifecycle methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consortium_completed);
        // Must come after setContentView, because binding looks views up in the inflated layout.
        // Without it, tvProposalNumber stays null and the next button has no listener.
        ButterKnife.bind(this);

        // toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // configure the drawable of Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The home slot shows a drawer icon, but a tap on it reaches onOptionsItemSelected and
        // goes back. It does not open the drawer.
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.drawer_icon_orange));

        // init presenter
        if (presenter == null) {
            // On a fresh instance the field is always null here, so each new activity gets its own
            // presenter.
            presenter = new ConsortiumCompletedPresenter(this);
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    // Navigation Drawer methods
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // variables
        final int id = item.getItemId();

        // Every drawer item, even one that only shows a toast, needs a connection. When offline, a
        // snackbar appears and nothing navigates.
        if (NetworkStatsUtil.isConnected(this)) {
            Intent intent = null;

            // Items with no screen yet only show a toast and leave intent null, so the block below
            // skips navigation for them.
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
                // getting login data
                final LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();

                // The support screen gets the logged-in user's name and email, read from the login
                // data stored on the application, as the extras FullName and Email.
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                // flag to clear the activities above an existing instance of the target
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // finishAffinity closes this activity and those below it in the task, so after
                // startActivity the chosen screen begins a fresh back stack.
                ActivityCompat.finishAffinity(this);
                startActivity(intent);

                // The entrance and exit animations replace the default transition for this forward
                // move.
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);

                finish();
            }
        } else {
            showNoConnectionSnackMessage();
        }

        // Returns true for every item, so the drawer treats the selection as handled even when
        // offline or when only a toast was shown.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the reverse slide animations so going back looks opposite to the forward
        // transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home tap takes the same path as the system back key, animation
                // included.
                onBackPressed();
                return false;
        }

        return super.onOptionsItemSelected(item);
    }

    /// contract

    @Override
    public void init() {
        // Assumes the intent carries extras with a CONSORTIUM_DATA parcelable; neither the extras
        // nor the result is checked for null before use.
        consortiumData = getIntent().getExtras().getParcelable("CONSORTIUM_DATA");
        // For example, proposal number 4521 is shown as "Nº 4521".
        tvProposalNumber.setText("Nº " + String.valueOf(consortiumData.getProposalNumber()));
    }

    @OnClick(R.id.btnNext)
    public void nextButtonTouched() {
        // The contract screen is opened directly from the view; the presenter is not involved in
        // this step.
        goToContractActivity();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        final View coordinatorLayoutView = findViewById(R.id.coordinator_layout);
        // The snackbar is anchored to the coordinator layout so it can position itself within that
        // layout.
        final Snackbar snackbar = Snackbar.make(coordinatorLayoutView, getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        // snackbar_text is the design library's text view inside the snackbar's own layout.
        // Finding it is the only way to recolor the message.
        final TextView snackBarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);

        snackBarText.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void showProgress() {
        // The dialog is indeterminate and not cancelable, so the user cannot dismiss it and must
        // wait for hideProgress.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getText(R.string.conectando_aguarde));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Expects showProgress to have run first, since progressDialog is only created there.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so a dialog that is still showing does not outlive the destroyed
        // activity's window.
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
        // Unlike the no-connection snackbar, this message keeps its default text color.
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        final Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // NEW_TASK combined with CLEAR_TASK empties the whole task, so login becomes the only
        // screen and back cannot return to this flow.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    @Override
    public void navigateToPreviousActivity() {
        // Uses the same handling as the system back key, including its slide animation.
        onBackPressed();
    }

    @Override
    public void goToContractActivity() {
        final Intent intent = new Intent(this, ConsortiumContractActivity.class);
        // BACK_TO_HOME set to true makes the contract screen show the drawer icon and send back
        // presses to the main screen.
        intent.putExtra("BACK_TO_HOME", true);
        // ORDER_URL carries the proposal's contract address, which the contract screen both
        // displays and shares.
        intent.putExtra("ORDER_URL", consortiumData.getProposalContractURL());
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
        // Finishing here removes this screen from the stack, so back from the contract never
        // returns to the completed view.
        finish();
    }
}
