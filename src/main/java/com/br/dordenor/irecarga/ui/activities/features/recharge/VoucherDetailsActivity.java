/*
 * Shows the details of one recharge voucher and lets the user share them as plain text. onCreate
 * binds the views, then creates a VoucherDetailsPresenter with this activity as its view and calls
 * init. The activity supplies the user token and intent extras, and receives results through
 * setOrderData, setActivityTitle, the progress methods, the message methods and invalidateToken.
 * createShareChooserDialog builds its text from what the views already show, so it is only
 * meaningful after setOrderData has filled them. The drawer menu replaces the task's activities
 * with the chosen feature screen, but only while a connection is available.
 */
package com.br.dordenor.irecarga.ui.activities.features.recharge;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.VoucherDetailResponse;
import com.br.dordenor.irecarga.logic.presenters.features.recharge.VoucherDetailsPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

public class VoucherDetailsActivity
        extends AppCompatActivity
        implements VoucherDetailsPresenter.IVoucherDetailsView
        , NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created lazily by showProgress and reused after that; hideProgress and onDestroy dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Created and initialised in onCreate, then used by the share button handler.
     */
    private VoucherDetailsPresenter presenter;

    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are null before that call.
     */
    @Bind(R.id.tvData)          protected TextView tvData;
    @Bind(R.id.tvHour)          protected TextView tvHour;
    @Bind(R.id.tvNumComprovante)protected TextView tvNumComprovante;
    @Bind(R.id.tvCompanyName)   protected TextView tvCompanyName;
    @Bind(R.id.tvDDD)           protected TextView tvDDD;
    @Bind(R.id.tvPhone)         protected TextView tvPhone;
    @Bind(R.id.tvValue)         protected TextView tvValue;
    @Bind(R.id.tvBonus)         protected TextView tvBonus;
    @Bind(R.id.tvNSU)           protected TextView tvNSU;
    @Bind(R.id.tvNSUCompany)    protected TextView tvNSUCompany;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Offline, no screen is opened and only the no-connection snackbar is shown.
        if (NetworkStatsUtil.isConnected(this)) {
            // Stays null for the items that only show a toast and for any unmatched id, so the
            // block below starts nothing for them.
            Intent intent = null;
            if (id == R.id.navRecharge) {
                // Realizar recarga
                intent = new Intent(this, RechargeNumberActivity.class);


            } else if (id == R.id.navPayment) {
                showToastMessage("Produto em desenvolvimento");


            } else if (id == R.id.navConsortium) {
                // Informações sobre compra
                intent = new Intent(this, ConsortiumPurchaseInformationActivity.class);

            } else if (id == R.id.navQuery) {
                // Consulta recarga, ofertas e grade de preço
                intent = new Intent(this, QueryListActivity.class);

            } else if (id == R.id.navAddFounds) {
                // Adicionar créditos ao iÚnico
                intent = new Intent(this, AddFoundsActivity.class);

            } else if (id == R.id.navDepositExtract) {
                // Extrato de pagamento de depósito em conta
                intent = new Intent(this, DepositExtractActivity.class);

            } else if (id == R.id.navTransferAccount) {
                showToastMessage("Produto em desenvolvimento");


            } else if (id == R.id.navRequestCard) {
                showToastMessage("Produto em desenvolvimento");


            } else if (id == R.id.navTransferMoney) {
                showToastMessage("Produto em desenvolvimento");


            } else if (id == R.id.navReceiptSearch) {
                // Buscar comprovante de recarga anterior
                intent = new Intent(this, VoucherSearchActivity.class);

            } else if (id == R.id.navProfile) {
                // Meu Cadastro
                intent = new Intent(this, MyRegistrationActivity.class);

            } else if (id == R.id.navSupport) {
                // Suporte
                LoginResponse userData = ((IRecargaApplication)getApplication()).getUserLoginData();
                // Passes the logged-in user's name and email from the application's login data,
                // which must be non-null at this point.
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());

            } else if (id == R.id.navHistory) {
                // Histórico de vendas
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                // Together with finishAffinity, this closes this activity and those below it that
                // share its affinity, so back from the new screen does not return into the old
                // stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Limpa historico de troca de atividades
                ActivityCompat.finishAffinity(this);

                startActivity(intent);
                // Called right after startActivity so the custom entrance and exit animations
                // replace the default transition.
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }

        } else {
            showNoConnectionSnackMessage();
        }

        // Returns true for every item, so the drawer treats the item as selected even when only a
        // toast or the snackbar appeared.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_details_actvity);
        ButterKnife.bind(this);

        // A new activity instance always starts with presenter null, so a presenter is built and
        // init runs on every onCreate, including after recreation.
        if (presenter == null) {
            presenter = new VoucherDetailsPresenter(this);
            presenter.init();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because setActivityTitle writes into the toolbar's own
        // toolbarTitle view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void showCompanyPhoneNumberDialog() {
        View dialoglayout = getLayoutInflater().inflate(R.layout.dialog_company_phones_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialoglayout);

        final AlertDialog phonesDialog = builder.create();
        phonesDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {
                // The close button is looked up in onShow, once the shown dialog's window holds
                // the inflated layout.
                ImageButton ibClose = (ImageButton) ((AlertDialog) dialog).getWindow().findViewById(R.id.btnClose);
                ibClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        });
        phonesDialog.show();
    }

    @Override
    public void setOrderData(VoucherDetailResponse response) {
        // Copies each response field into its view; only the value and the bonus are changed on
        // the way.
        tvData.setText(response.getDate());
        tvNumComprovante.setText(response.getVoucherId());
        tvCompanyName.setText(response.getCompany());
        tvDDD.setText(response.getDDD());
        tvPhone.setText(response.getPhoneNumber());
        // The value is shown as received with a prefix, so "10" becomes "R$ 10".
        tvValue.setText("R$ " + response.getValue());
        // The bonus is parsed and rounded to two decimals with the default locale, so "5" becomes
        // "R$ 5.00", or "R$ 5,00" where the locale uses a decimal comma. A null or non-numeric
        // bonus makes parseFloat throw.
        tvBonus.setText("R$ " + String.format("%.2f", Float.parseFloat(response.getBonus())));
        tvNSU.setText(response.getNsu());
        tvNSUCompany.setText(response.getNsuCompany());
        tvHour.setText(response.getHour());
    }

    @Override
    public void navigateToPreviousActivity() {
        // Goes through onBackPressed so the reverse slide animation also applies here.
        onBackPressed();
    }

    @Override
    public String getUserToken() {
        // Reads the token from the login data held by the application; that data must be set.
        return ((IRecargaApplication) getApplication()).getUserLoginData().getToken();
    }

    @Override
    public Bundle getBundleExtras() {
        // Returns null when the activity was started without extras.
        return getIntent().getExtras();
    }

    @Override
    public void setActivityTitle(String activityTitle) {
        ((TextView)findViewById(R.id.toolbarTitle)).setText(activityTitle);
    }

    @OnClick(R.id.btnShare)
    @Override
    public void shareButtonTouched() {
        // The presenter decides what sharing does; this only forwards the tap.
        presenter.attemptToShare();
    }

    @Override
    public void createShareChooserDialog() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        StringBuilder builder = new StringBuilder();
        // Text is read back from the views, so the shared message matches the screen, including
        // the "R$ " prefixes.
        builder.append("Data: ").append(tvData.getText()).append("\n");
        builder.append("Hora: ").append(tvHour.getText()).append("\n");
        builder.append("Nº de comprovante: ").append(tvNumComprovante.getText()).append("\n");
        builder.append("Companhia: ").append(tvCompanyName.getText()).append("\n");
        builder.append("DDD: ").append(tvDDD.getText()).append("\n");
        builder.append("Telefone: ").append(tvPhone.getText()).append("\n");
        builder.append("Valor: ").append(tvValue.getText()).append("\n");
        builder.append("Bonus: ").append(tvBonus.getText()).append("\n");
        builder.append("NSU: ").append(tvNSU.getText()).append("\n");
        builder.append("NSU companhia: ").append(tvNSUCompany.getText());

        String shareBody = builder.toString();
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Comprovante de Recarga");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // createChooser makes the app picker appear on every share instead of reusing a default
        // app.
        startActivity(Intent.createChooser(sharingIntent, "Compartilhar por"));
    }

    @Override
    public void showProgress() {
        // Built once and kept; it cannot be cancelled, so it stays until hideProgress or onDestroy
        // dismisses it.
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
        // Expects showProgress to have run first, because only showProgress creates
        // progressDialog.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers screens that never showed progress; dismissing here keeps the
        // dialog from outliving the activity's window.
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
        Snackbar snackbar = Snackbar.make((CoordinatorLayout) findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK makes login the only activity in a fresh task, dropping every
        // screen behind it.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout layout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snackbar = Snackbar.make(layout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        // Looks up the snackbar's message view by the design support library's snackbar_text id so
        // its text can be coloured yellow.
        TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        // Caso alguma exceção seja disparada ao se acessar o TextView com o id snackbar_text
        // provavelmente a biblioteca de support variante não seja compativel.
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the back navigation uses the slide animation instead of the
        // default one.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                return false;
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
