/*
 * Shows one order's details. The activity inflates its layout, binds the text fields, and hands
 * itself to an OrderDetailsPresenter as the view, together with whether the device was online at
 * creation. Through the interface methods the presenter side can read the launching intent's
 * extras and the logged-in user's token, toggle a shared progress dialog, post toasts or
 * snackbars, send the user back to login, or fill the screen with populateFields. populateFields
 * also decides from the order URL whether the details link shows and which screen it opens. A
 * navigation drawer and the toolbar's up arrow provide the other routes off this screen.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.OrderDetailResponse;
import com.br.dordenor.irecarga.logic.presenters.features.sales.OrderDetailsPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumContractActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

/**
 * Classe Activity responsável para exibir os detalhes de uma compra
 */
public class OrderDetailsActivity extends AppCompatActivity
        implements OrderDetailsPresenter.IOrderDetailsView, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created lazily by showProgress and reused on later calls; onDestroy dismisses it if it
     * exists.
     */
    private ProgressDialog progressDialog;
    private OrderDetailsPresenter presenter;

    /**
     * These fields are filled by ButterKnife.bind in onCreate; they are not private because the
     * binder in this package writes them directly.
     */
    @Bind(R.id.tvFinalCash)
    protected TextView tvFinalCash;

    @Bind(R.id.tvInitialCash)
    protected TextView tvInitialCash;

    @Bind(R.id.tvStatus)
    protected TextView tvStatus;

    @Bind(R.id.tvNumComprovante)
    protected TextView tvNumComprovante;

    @Bind(R.id.tvCost)
    protected TextView tvCost;

    @Bind(R.id.tvBonus)
    protected TextView tvBonus;

    @Bind(R.id.tvUserName)
    protected TextView tvUserName;

    @Bind(R.id.tvDetails)
    protected TextView tvDetails;

    @Bind(R.id.tvLinkDetails)
    protected TextView tvLinkDetails;

    @Bind(R.id.tvData)
    protected TextView tvData;

    @Bind(R.id.tvHour)
    protected TextView tvHour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Must follow setContentView, since binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar exists here because setSupportActionBar was just called; the up arrow it
        // enables arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        // The connectivity flag is read once here, so the presenter gets the state at creation,
        // not later changes.
        if (presenter == null) {
            presenter = new OrderDetailsPresenter(this, NetworkStatsUtil.isConnected(this));
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Método utilizado para redirecionar ao item selecionado da tela principal
     *
     * @param item item selecionado
     * @return boolean
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only a connected device navigates; offline, a snackbar shows and nothing else happens.
        // Entries for unfinished products only show a toast and leave intent null, as do ids not
        // listed, so no screen change follows. The method returns true in every case, which marks
        // the tapped item as selected.
        Intent intent = null;

        // Handle navigation view item clicks here.
        int id = item.getItemId();
        boolean isConnected = NetworkStatsUtil.isConnected(this);

        if (isConnected) {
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
                // Support receives the user's name and email from the login data stored on the
                // application, as the FullName and Email extras.
                LoginResponse loginResponse = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", loginResponse.getName());
                intent.putExtra("Email", loginResponse.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, so the chosen screen starts with that back stack gone. CLEAR_TOP also
            // drops any activities above an existing instance of the target.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                // The entrance and exit animations are set right after startActivity so they
                // govern this transition.
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }
        } else {
            showNoConnectionSnackMessage();
        }
        return true;
    }

    /**
     * The slide animations are set after super.onBackPressed so they replace the default
     * transition of the finish it triggers. The up arrow and navigateToPreviousActivity both route
     * through here and get the same animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns the launching intent's extras, or null when it had none;
     * OrderDetailsListActivity.navigateToOrderDetailsActivity puts ORDER_ID there.
     */
    @Override
    public Bundle getExtras() {
        return getIntent().getExtras();
    }

    @Override
    public String getUserToken() {
        // Requires login data to have been stored on the application; the token is read from that
        // stored LoginResponse.
        return ((IRecargaApplication) getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void navigateToPreviousActivity() {
        onBackPressed();
    }

    /**
     * Money fields show the text "R$ " joined to the response value's string form, so a cost of
     * 12.5 appears as "R$ 12.5". The other fields show the returned values as they are.
     */
    @Override
    public void populateFields(final OrderDetailResponse orderDetailResponse) {
        tvFinalCash.setText("R$ " + orderDetailResponse.getFinalCash());
        tvInitialCash.setText("R$ " + orderDetailResponse.getInitialCash());
        tvStatus.setText(orderDetailResponse.getOrderStatus());
        tvNumComprovante.setText(orderDetailResponse.getVoucherId());
        tvCost.setText("R$ " + orderDetailResponse.getCost());
        tvUserName.setText(orderDetailResponse.getUser());
        tvDetails.setText(orderDetailResponse.getDetails());
        tvData.setText(orderDetailResponse.getDate());
        tvHour.setText(orderDetailResponse.getHour());
        tvBonus.setText("R$ " + orderDetailResponse.getBonus());
        orderDetailResponse.setURL(orderDetailResponse.getURL());

        // The link is made visible only for a non-null, non-empty URL. A URL containing
        // ConsorcioContratoPDF is labelled as boleto and contract, and any other URL as a query.
        if (orderDetailResponse.getURL() != null && !orderDetailResponse.getURL().equals("")) {
            tvLinkDetails.setVisibility(View.VISIBLE);
            if (orderDetailResponse.getURL().contains("ConsorcioContratoPDF")) {
                tvLinkDetails.setText("Visualizar boleto e contrato");
            } else {
                tvLinkDetails.setText("Visualizar consulta");
            }
        }
        // On tap, the same ConsorcioContratoPDF test picks ConsortiumContractActivity or
        // OrderDetailsQueryActivity. Both receive the URL as ORDER_URL with BACK_TO_HOME false,
        // and this activity stays on the stack beneath them.
        tvLinkDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailResponse.getURL().contains("ConsorcioContratoPDF")) {
                    Intent intent = new Intent(v.getContext(), ConsortiumContractActivity.class);
                    intent.putExtra("BACK_TO_HOME", false);
                    intent.putExtra("ORDER_URL", orderDetailResponse.getURL());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(v.getContext(), OrderDetailsQueryActivity.class);
                    intent.putExtra("BACK_TO_HOME", false);
                    intent.putExtra("ORDER_URL", orderDetailResponse.getURL());
                    startActivity(intent);
                }
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
            }
        });
    }

    /**
     * The dialog is built once, indeterminate and not cancellable by the user, and is then shown
     * again on later calls. Only hideProgress or onDestroy removes it.
     */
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

    /**
     * Dismissing here keeps a still-showing dialog from outliving the window it is attached to.
     */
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
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snackBar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        snackBar.show();
    }

    /**
     * NEW_TASK with CLEAR_TASK replaces the whole task with LoginActivity, so back cannot return
     * to any screen that relied on the rejected token.
     */
    @Override
    public void invalidateToken() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike showSnackMessage, this tints the message text yellow by locating the snackbar's inner
     * snackbar_text view. Both snackbars are anchored on the coordinator_layout view, which the
     * layout must contain.
     */
    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snackBar = Snackbar.make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);

        View snackBarView = snackBar.getView();

        TextView tv = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.YELLOW);

        snackBar.show();
    }
}
