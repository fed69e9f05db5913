/*
 * Shows the details of a single deposit: date, hour, user, amount, payment form and status,
 * deposit number, and cash before and after. onCreate binds the views, creates the presenter with
 * this view and the connectivity state at that moment, and sets up the toolbar and drawer. Through
 * the view interface, the presenter gets the launching intent's extras and the stored login token.
 * It can then fill the fields, hide the cash block, show or hide progress, show messages, go back,
 * or send the user to login. The drawer menu opens the app's other features from a cleared stack.
 */
package com.br.dordenor.irecarga.ui.activities.features.deposit;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.DepositDetailResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.presenters.features.deposit.DepositDetailsPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

public class DepositDetailsActivity extends AppCompatActivity implements DepositDetailsPresenter.IDepositDetailsView,
                NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created once in onCreate. It receives the connection state only as it was when onCreate ran.
     */
    private DepositDetailsPresenter presenter;

    @Bind(R.id.tvFinalCash)
    protected TextView tvFinalCash;
    @Bind(R.id.tvInitialCash)
    protected TextView tvInitialCash;
    @Bind(R.id.tvPaymentStatus)
    protected TextView tvPaymentStatus;
    @Bind(R.id.tvPaymentForm)
    protected TextView tvPaymentForm;
    @Bind(R.id.tvNumDeposito)
    protected TextView tvNumDeposito;
    @Bind(R.id.tvValue)
    protected TextView tvValue;
    @Bind(R.id.tvUserName)
    protected TextView tvUserName;
    @Bind(R.id.tvData)
    protected TextView tvData;
    @Bind(R.id.tvHour)
    protected TextView tvHour;

    /**
     * Bound from container_cash and hidden through hideCashContainer.
     */
    @Bind(R.id.container_cash)
    protected LinearLayout cashContainer;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_details);
        // Binding right after setContentView fills every @Bind field before the presenter is
        // created below.
        ButterKnife.bind(this);

        if (presenter == null){
            presenter = new DepositDetailsPresenter(this, NetworkStatsUtil.isConnected(this));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Uses the plain up-arrow icon; taps on it reach onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * A menu item does anything only when online: unfinished items show a toast and leave intent
     * null, and the rest build an intent. Offline, the no-connection snackbar is shown instead.
     * True is returned in every branch.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(NetworkStatsUtil.isConnected(this)){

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
            } else if (id == R.id.navReceiptSearch){
                intent = new Intent(this, VoucherSearchActivity.class);
            } else if (id == R.id.navProfile){
                intent = new Intent(this, MyRegistrationActivity.class);
            } else if (id == R.id.navSupport){
                // The name and email of the logged-in user go to the support screen as the
                // FullName and Email extras.
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory){
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if(intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Closes this activity and those below it with the same affinity before starting
                // the chosen feature, so the back stack does not keep the deposit screens.
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);

                finish();
            }
        } else {
            showNoConnectionSnackMessage();
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()){

            // The up arrow reuses onBackPressed and therefore its reverse slide animation.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Returns the extras of the intent that started this screen, or null when that intent carries
     * none.
     */
    @Override
    public Bundle getExtras() {
        return getIntent().getExtras();
    }

    @Override
    public String getUserToken() {
        // Reads the token from the login data held by the application object; that data must
        // already be set.
        return ((IRecargaApplication)getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void navigateToPreviousActivity() {
        onBackPressed();
    }

    /**
     * Money fields get an R$ prefix by plain string concatenation, so a final cash whose text is
     * 150.00 shows as R$ 150.00. The value appears exactly as it converts to text.
     */
    @Override
    public void populateFields(DepositDetailResponse response) {
        tvFinalCash.setText("R$ " + response.getFinalCash());
        tvInitialCash.setText("R$ " + response.getInitialCash());
        tvUserName.setText(response.getUser());
        tvData.setText(response.getDate());
        tvPaymentStatus.setText(response.getPaymentStatus());
        tvPaymentForm.setText(response.getPaymentForm());
        // String.valueOf turns the deposit id into text; an int passed straight to setText would
        // be read as a string resource id.
        tvNumDeposito.setText(String.valueOf(response.getDepositId()));
        tvValue.setText("R$ " + response.getValue());
        tvHour.setText(response.getHour());
    }

    @Override
    public void hideCashContainer() {
        // GONE removes the container from the layout so it leaves no empty space, unlike
        // INVISIBLE.
        cashContainer.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // Created on first use and kept. The user cannot cancel it, so hideProgress must close it.
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getText(R.string.conectando_aguarde));
        }

        progressDialog.show();
    }

    /**
     * Relies on showProgress having created the dialog before this is called.
     */
    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so a dialog that is still showing is not left attached to the destroyed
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
        Snackbar snack = Snackbar.make((CoordinatorLayout) findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG);
        snack.show();
    }

    @Override
    public void invalidateToken() {
        // Clearing the task makes login its only screen, so back cannot reach views from the old
        // session.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        // Colors the snackbar's message yellow by finding its text view inside the snackbar's own
        // view before showing it.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snack = Snackbar.make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        View view = snack.getView();
        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snack.show();
    }
}
