/*
 * Shows a consortium product's total value and installment value, both read from the
 * "CONSORTIUM_DATA" Parcelable in the launching Intent and written in Brazilian currency. onCreate
 * inflates the layout, binds views with ButterKnife, sets up the toolbar and creates a presenter
 * with this activity as its view. The next button forwards to the presenter. The rest of the view
 * interface gives the presenter progress, toast, snackbar, back, login and next-step navigation.
 * The navigation drawer checks connectivity, then clears the activity stack and opens the chosen
 * feature screen.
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
import com.br.dordenor.irecarga.logic.presenters.features.consortium.ConsortiumProductInformationPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

import java.text.NumberFormat;
import java.util.Locale;

public class ConsortiumProductInformationActivity extends AppCompatActivity implements ConsortiumProductInformationPresenter.IConsortiumProductInformationView,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created in onCreate with this activity passed in as its view.
     */
    private ConsortiumProductInformationPresenter presenter;
    /**
     * Built on the first showProgress call and reused after that.
     */
    private ProgressDialog progressDialog;
    /**
     * Values are in reais, written as in Brazil whatever the device's locale: 1500.0 shows as
     * "R$ 1.500,00".
     */
    NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
    /**
     * Set by the generated ViewBinder during ButterKnife.bind and cleared by its unbind.
     */
    @Bind(R.id.lblValueTotal)
    protected TextView lblValueTotal;
    @Bind(R.id.lblValueInstallment)
    protected TextView lblValueInstallment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_consortium_product_information);

        // Must run after setContentView, because binding looks up the ids in the inflated layout
        // and fails on a missing one.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar set just above, so the setSupportActionBar call
        // must come first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon_orange));

        // A new activity instance always starts with a null field, so each onCreate creates a
        // fresh presenter.
        if(presenter == null) {
            presenter = new ConsortiumProductInformationPresenter(this);
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Connectivity is checked before any item is handled; when offline, only the snackbar is
        // shown.
        if(NetworkStatsUtil.isConnected(this)) {
            // Stays null for the items that only show a toast and for unknown ids, so nothing
            // starts and this screen stays open.
            Intent intent = null;

            if (id == R.id.navRecharge) {
                intent = new Intent(this, RechargeNumberActivity.class);
            } else if (id == R.id.navPayment) {
                showToastMessage("Produto em desenvolvimento");
            } else if(id == R.id.navConsortium) {
                intent = new Intent(this, ConsortiumPurchaseInformationActivity.class);
            } else if(id == R.id.navQuery) {
                intent = new Intent(this, QueryListActivity.class);
            } else if(id == R.id.navAddFounds) {
                intent = new Intent(this, AddFoundsActivity.class);
            } else if(id == R.id.navDepositExtract) {
                intent = new Intent(this, DepositExtractActivity.class);
            } else if(id == R.id.navTransferAccount) {
                showToastMessage("Produto em desenvolvimento");
            } else if(id == R.id.navRequestCard) {
                showToastMessage("Produto em desenvolvimento");
            } else if(id == R.id.navTransferMoney) {
                showToastMessage("Produto em desenvolvimento");
            } else if(id == R.id.navReceiptSearch) {
                intent = new Intent(this, VoucherSearchActivity.class);
            } else if(id == R.id.navProfile) {
                intent = new Intent(this, MyRegistrationActivity.class);
            } else if(id == R.id.navSupport) {
                // The support screen gets the logged-in user's name and email from the application
                // object, as the extras "FullName" and "Email".
                LoginResponse loginResponse = ((IRecargaApplication)getApplication()).getUserLoginData();

                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", loginResponse.getName());
                intent.putExtra("Email", loginResponse.getEmail());
            } else if(id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if(intent != null) {
                // finishAffinity closes this activity and the ones below it in the same affinity
                // before the target starts, so the chosen screen becomes the new root.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);

                finish();
            }
        }else{
            showNoConnectionSnackMessage();
        }

        // Returns true, marking the item as handled, even when offline or when no screen was
        // opened.
        return true;
    }


    @Override
    public void onBackPressed() {
        // The transition is overridden after super, so the reverse animation plays as this
        // activity closes.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow acts like the back key, with the same animation.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void showNoConnectionSnackMessage() {
        // The snackbar is anchored to the layout's coordinator_layout, so the lookup relies on
        // that id being in the layout.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snackbar = Snackbar.make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();
        // snackbar_text is the design library's id for the message view; only this no-connection
        // message is coloured yellow, and showSnackMessage keeps the default colour.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);

        snackbar.show();
    }

    @Override
    public void showProgress() {
        // The dialog is non-cancellable, so the back key cannot dismiss it and only hideProgress
        // or onDestroy closes it.
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getText(R.string.conectando_aguarde));
        }

        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Needs showProgress to have run first, because progressDialog is only created there.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that may still be showing so it does not outlive the activity's
        // window.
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
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar mSnackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        mSnackbar.show();
    }

    @Override
    public void invalidateToken() {
        // NEW_TASK together with CLEAR_TASK empties the whole task, so login becomes the only
        // activity and back cannot return here.
        Intent intent = new Intent(this, LoginActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToPreviousActivity() {
        // Goes through onBackPressed, so it plays the same closing animation.
        onBackPressed();
    }

    @Override
    @OnClick(R.id.btnNext)
    public void nextButtonTouched(){
        // The presenter decides what happens next; this method only forwards the tap.
        presenter.nextButtonTouched();
    }

    @Override
    public void goToTypePersonActivity() {
        Intent intent = new Intent(this, ConsortiumTypePersonActivity.class);
        // Passes on the same Parcelable under the same key it was received with. This activity is
        // not finished, so back returns to it.
        ConsortiumData consortiumData = getIntent().getExtras().getParcelable("CONSORTIUM_DATA");
        intent.putExtra("CONSORTIUM_DATA", consortiumData);

        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void init() {
        // Needs the extras to be present with this key; for example, an installment of 125.5 is
        // shown as "R$ 125,50".
        ConsortiumData consortiumData = getIntent().getExtras().getParcelable("CONSORTIUM_DATA");

        lblValueTotal.setText(format.format(consortiumData.getProductValue()));
        lblValueInstallment.setText(format.format(consortiumData.getPlanValueInstallment()));
    }
}
