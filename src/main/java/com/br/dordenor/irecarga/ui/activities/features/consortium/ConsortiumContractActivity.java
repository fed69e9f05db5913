/*
 * Shows a consortium contract document inside a WebView and lets the user share its link. onCreate
 * binds the views, reads the BACK_TO_HOME extra to choose both the toolbar icon and what back
 * does, builds the presenter with this activity as its view, and registers for drawer selections.
 * init reads ORDER_URL, keeps it in url, URL-encodes it and loads it inside an embedded online
 * document viewer. The share button sends the unencoded url through a system chooser. Back either
 * opens MainActivity or pops normally, depending on backToHome.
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
import com.br.dordenor.irecarga.logic.presenters.features.consortium.ConsortiumContractPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ConsortiumContractActivity extends AppCompatActivity implements
        ConsortiumContractPresenter.IConsortiumContractView, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned by the generated ViewBinder during ButterKnife.bind in onCreate, so it must stay
     * non-private.
     */
    @Bind(R.id.wvQuery)
    protected WebView wvQuery;

    /// member variables

    private ConsortiumContractPresenter presenter;
    /**
     * Created on the first showProgress call and reused; null until then.
     */
    private ProgressDialog progressDialog;
    /**
     * Taken from the BACK_TO_HOME extra in onCreate. ConsortiumCompletedActivity sets it to true,
     * which turns back presses into navigation to MainActivity.
     */
    public boolean backToHome = false;
    /**
     * The raw contract address from ORDER_URL, set in init. It stays null until init runs and is
     * shared without encoding.
     */
    private String url;

    /// lifecycle methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consortium_contract);
        // Must follow setContentView so the binder can find wvQuery and the share button in the
        // inflated layout.
        ButterKnife.bind(this);

        // toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // configure the drawable of Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // getBoolean yields false when the key is absent, but getExtras itself must be non-null
        // here.
        backToHome = getIntent().getExtras().getBoolean("BACK_TO_HOME");
        // The drawer icon marks the flow that returns home; the arrow marks an ordinary step back.
        if (backToHome)
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.drawer_icon_orange));
        else
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon_orange));

        // init presenter
        if (presenter == null) {
            // On a fresh instance the field is always null, so each activity builds its own
            // presenter around itself.
            presenter = new ConsortiumContractPresenter(this);
        }

        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    // Navigation Drawer methods
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // variables
        final int id = item.getItemId();

        // Every drawer item needs a connection. When offline, a snackbar appears and nothing
        // navigates.
        if (NetworkStatsUtil.isConnected(this)) {
            Intent intent = null;

            if (id == R.id.navRecharge) {
                intent = new Intent(this, RechargeNumberActivity.class);
            } else if (id == R.id.navPayment) {
                // Items with no screen only show a toast and leave intent null, so no navigation
                // follows.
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

                // Passes the stored user's name and email as the extras FullName and Email for the
                // support screen.
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                // flag to clear the activities above an existing instance of the target
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // finishAffinity closes this activity and those below it, so the chosen screen
                // starts a fresh back stack.
                ActivityCompat.finishAffinity(this);
                startActivity(intent);

                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);

                finish();
            }
        } else {
            showNoConnectionSnackMessage();
        }

        // Returns true for every item, so the selection counts as handled even when offline or
        // toast-only.
        return true;
    }

    @Override
    public void onBackPressed() {
        // With backToHome set, MainActivity is opened instead of popping. This activity is not
        // finished here; the CLEAR_TOP flag in navigateToMainActivity removes it only if a
        // MainActivity instance sits below it in the task.
        if (backToHome)
            navigateToMainActivity();
        else {
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                // The home tap is consumed after going back, so the superclass does not handle it
                // again.
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /// contract

    @Override
    public void init() {
        // The cast assumes the extra is a String; a missing key gives null.
        url = (String) getIntent().getExtras().get("ORDER_URL");

        String urlEncoded = "";
        try {
            // Encoding keeps characters such as ?, & and = of the contract address inside the
            // viewer's url parameter, so they do not split it. For example, a?id=7 becomes
            // a%3Fid%3D7.
            urlEncoded = URLEncoder.encode(url, "utf-8");
        } catch (final UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is reached only in theory. If it
            // were, urlEncoded would stay empty.
            e.printStackTrace();
        }
        // The contract opens in an embedded online document viewer, with the encoded address
        // passed as its url query parameter.
        wvQuery.loadUrl("https://docs.google.com/gview?embedded=true&url=" + urlEncoded + "&nodownload=true");
        // JavaScript is enabled so the viewer page can render, and the built-in zoom controls let
        // the user scale the document.
        wvQuery.getSettings().setJavaScriptEnabled(true);
        wvQuery.getSettings().setBuiltInZoomControls(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to an external browser.
        wvQuery.setWebViewClient(new WebViewClient());
    }

    @OnClick(R.id.btnShare)
    public void shareButtonTouched() {
        // Sharing uses the url that init stored, so init must have run before this button is
        // tapped.
        createShareChooserDialog();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        final View coordinatorLayoutView = findViewById(R.id.coordinator_layout);
        final Snackbar snackbar = Snackbar.make(coordinatorLayoutView, getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        final TextView snackBarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);

        snackBarText.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void showProgress() {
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
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        final Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    @Override
    public void navigateToPreviousActivity() {
        onBackPressed();
    }

    /**
     * Shares the raw, unencoded contract address as plain text with a subject line. The system
     * chooser lets the user pick the target app each time.
     */
    public void createShareChooserDialog() {
        // variables
        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        sharingIntent.setType("text/plain");

        // For a stored url U, the body is the fixed label, a newline, and then U.
        final String shareBody = "Link do boleto e contrato: " + "\n" + url;

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Boleto e Contrato");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // createChooser forces the picker to appear even when the user has set a default app for
        // text sharing.
        startActivity(Intent.createChooser(sharingIntent, "Compartilhar por"));
    }

    /**
     * Called from onBackPressed when backToHome is set. It starts MainActivity with the forward
     * animation rather than the back one.
     */
    public void navigateToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // flag to finish any previous instance of Main Activity

        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }
}
