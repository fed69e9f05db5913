/*
 * Shows a sales query receipt page in a web view and lets the user share its link, acting as the
 * view side of OrderDetailsQueryPresenter. onCreate binds views, picks the toolbar's up icon from
 * the BACK_TO_HOME extra and creates the presenter; getExtras and getUserToken expose the intent
 * extras and session token to it, and populateFields, the progress methods and the message methods
 * take its results. populateFields stores the URL that createShareChooserDialog later shares. The
 * drawer, back and up paths either return to the previous screen, go home, or restart the task at
 * another feature, while invalidateToken sends the user to login.
 */
package com.br.dordenor.irecarga.ui.activities.features.sales;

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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.presenters.features.sales.OrderDetailsQueryPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

public class OrderDetailsQueryActivity extends AppCompatActivity implements
        OrderDetailsQueryPresenter.IOrderDetailsQueryView,
        NavigationView.OnNavigationItemSelectedListener {

    @Bind(R.id.wvQuery)
    protected WebView wvQuery;

    private OrderDetailsQueryPresenter presenter;

    private ProgressDialog progressDialog;

    private String URL;

    /**
     * When true, the screen was opened as a top-level destination: the up icon shows the drawer
     * glyph and back starts MainActivity instead of popping this screen.
     */
    public boolean backToHome = false;

    @Override
    @OnClick(R.id.btnShare)
    public void shareButtonTouched() {
        presenter.attemptToShare();
    }

    @Override
    public void createShareChooserDialog(){
        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        // The share text drops the "&m=true" parameter from the stored URL, e.g. "a?id=5&m=true"
        // becomes "a?id=5"; URL is assigned in populateFields.
        String shareBody = "Link da consulta: " + "\n" + URL.replace("&m=true","");

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Comprovante de Consulta");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        // createChooser makes the system show the app picker each time rather than using a default
        // sharing app.
        startActivity(Intent.createChooser(sharingIntent, "Compartilhar por"));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_query);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The launching intent must carry an extras bundle; if the BACK_TO_HOME key is absent,
        // getBoolean returns false and the normal back arrow is used.
        backToHome = getIntent().getExtras().getBoolean("BACK_TO_HOME");
        if(backToHome) {
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.drawer_icon));
        }else {
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));
        }
        if (presenter == null) {
            // Connectivity is sampled once here and passed to the presenter at construction.
            presenter = new OrderDetailsQueryPresenter(this, NetworkStatsUtil.isConnected(this));
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle view item clicks here.
        int id = item.getItemId();
        //Drawer Menu Touch
        if (NetworkStatsUtil.isConnected(this)) {
            // Stays null for entries still in development, so only a toast appears and the screen
            // stays open.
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
                // The support screen is prefilled with the logged-in user's name and email from
                // the login data held by the application object.
                LoginResponse userData = ((IRecargaApplication)getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);

                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            }else if(id == R.id.navHistory){
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            // A chosen feature replaces the stack: finishAffinity closes this activity and those
            // below it with the same affinity, then the new screen starts with the entrance
            // animation and this one finishes.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }
        } else {
            // Offline, every drawer entry, including in-development ones, only shows the
            // no-connection snackbar.
            showNoConnectionSnackMessage();
        }
        // The item is reported as handled whether or not navigation happened.
        return true;
    }

    @Override
    public void onBackPressed() {
        if(backToHome){
            // CLEAR_TOP brings an existing MainActivity forward and finishes what sits above it;
            // this path does not call super, so the default back handling is skipped.
            navigateToMainActivity();
        }
        else {
            super.onBackPressed();
            // Reverse slide animation for an ordinary back step.
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean returnValue;
        switch (menuItem.getItemId()) {
            // The toolbar's up or drawer icon takes the same path as the hardware back button,
            // including the BACK_TO_HOME branch.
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
    public Bundle getExtras() {
        // The same bundle that supplied BACK_TO_HOME in onCreate.
        return getIntent().getExtras();
    }

    @Override
    public String getUserToken() {
        // The token comes from the login data cached in the application object.
        return ((IRecargaApplication)getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void navigateToPreviousActivity() {
        onBackPressed();
    }

    @Override
    public void navigateToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void populateFields(String url) {
        URL = url;
        wvQuery.loadUrl(url);
        wvQuery.getSettings().setJavaScriptEnabled(true);
        wvQuery.getSettings().setBuiltInZoomControls(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing URLs
        // to an external browser.
        wvQuery.setWebViewClient(new WebViewClient());
    }

    @Override
    public void showProgress() {
        // The dialog is built once and reused on later calls; being non-cancelable, it stays until
        // hideProgress or onDestroy dismisses it.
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
        // Expects showProgress to have run first, since that is where the dialog is created.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here prevents a leaked window if the activity is destroyed while the dialog
        // is showing.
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
        Snackbar snackbar = Snackbar
                .make((CoordinatorLayout) findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG);

        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task, so back from the login screen cannot
        // return to screens that needed the invalid token.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snackbar = Snackbar.make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        // The message text is recolored yellow to set the no-connection warning apart from
        // ordinary snackbars.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }
}
