/*
 * Shows a read-only summary of a consortium purchase, asks for a PIN, and sends the proposal
 * through ConsortiumSummaryPresenter, for which this activity serves as the view. The purchase
 * arrives as the "CONSORTIUM_DATA" parcelable extra, and init copies it into consortiumData and
 * the text fields. nextButtonTouched builds a ConsortiumRequest from consortiumData and passes it
 * to the presenter. The presenter answers through the view callbacks: progress, messages,
 * invalidateToken, or setResult, which opens the completion screen with the proposal number and
 * contract URL added to the same data. init must run before nextButtonTouched or setResult,
 * because both read consortiumData. The drawer menu can also jump to other features, replacing the
 * current task stack.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.text.TextUtils;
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
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumData;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumRequest;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.SendProposalResponse;
import com.br.dordenor.irecarga.logic.presenters.features.consortium.ConsortiumSummaryPresenter;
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

public class ConsortiumSummaryActivity extends AppCompatActivity implements ConsortiumSummaryPresenter.IConsortiumSummaryView, NavigationView.OnNavigationItemSelectedListener {
    @Bind(R.id.tvPlan) protected TextView tvPlan;
    @Bind(R.id.tvParticipantQuantity) protected TextView tvParticipantQuantity;
    @Bind(R.id.tvType) protected TextView tvType;
    @Bind(R.id.tvProductName) protected TextView tvProductName;
    @Bind(R.id.tvProductValue) protected TextView tvProductValue;
    @Bind(R.id.tvDeadline) protected TextView tvDeadline;
    @Bind(R.id.tvValueInstallment) protected TextView tvValueInstallment;
    @Bind(R.id.tvCPF) protected TextView tvCPF;
    @Bind(R.id.tvName) protected TextView tvName;
    @Bind(R.id.tvBirthdate) protected TextView tvBirthdate;
    @Bind(R.id.tvEmail) protected TextView tvEmail;
    @Bind(R.id.tvCellPhone) protected TextView tvCellPhone;
    @Bind(R.id.tvProductValueAccession) protected TextView tvProductValueAccession;
    @Bind(R.id.tvValueInstallmentAccession) protected TextView tvValueInstallmentAccession;
    /**
     * A StateEditText rather than a plain EditText, so nextButtonTouched can mark it invalid when
     * the PIN is empty.
     */
    @Bind(R.id.etPin) protected StateEditText etPin;

    /**
     * Values are in reais, written as in Brazil whatever the device's locale: 250.0 shows as
     * "R$ 250,00".
     */
    NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

    /**
     * Created on the first showProgress and reused after that; null until then.
     */
    private ProgressDialog progressDialog;
    /**
     * Null until init reads it from the intent. After a proposal succeeds, goToCompletedActivity
     * writes the proposal number and contract URL into it.
     */
    public ConsortiumData consortiumData;

    private ConsortiumSummaryPresenter presenter;

    /**
     * The presenter is built only when the field is still null. It receives the connection state
     * at creation time, while sending reads the state again at that moment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consortium_summary);
        // Must come after setContentView, because binding looks the required views up in the
        // layout that call inflates.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is non-null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon_orange));

        if(presenter == null)
            presenter = new ConsortiumSummaryPresenter(this, NetworkStatsUtil.isConnected(this));

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (NetworkStatsUtil.isConnected(this)) {
            Intent intent = null;

            if (id == R.id.navRecharge) {
                intent = new Intent(this, RechargeNumberActivity.class);
            } else if (id == R.id.navPayment){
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
                // Requires login data to be present; the support screen receives the user's name
                // and email as the "FullName" and "Email" extras.
                LoginResponse userData = ((IRecargaApplication)getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            // Ir para próxima activity.
            if (intent != null){
                // finishAffinity closes this activity and those under it in the task before the
                // target starts. Back from the new screen therefore does not return to the
                // consortium flow.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                this.finish();
            }
        } else {
            showNoConnectionSnackMessage();
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse slide when leaving, mirroring the entrance animation used in
        // goToCompletedActivity.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow behaves the same as the system back button, including its
            // animation.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);

        Snackbar snackbar = Snackbar.make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        View snackView = snackbar.getView();
        // snackbar_text is the design library's id for the snackbar's message view; it is looked
        // up only to recolour the text yellow.
        TextView snackTextView = (TextView) snackView.findViewById(R.id.snackbar_text);
        snackTextView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void showProgress() {
        // Built once and kept non-cancelable, so the user cannot dismiss it with back while a
        // request is running.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(this.getText(R.string.conectando_aguarde));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Expects showProgress to have run first; before that progressDialog is null.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing when the activity is destroyed, so it does not outlive
        // its window.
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

        Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK makes login the only activity in a fresh task, so back
        // from login cannot reach any screen that used the expired token.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        this.finish();
    }

    @Override
    public void navigateToPreviousActivity() {
        onBackPressed();
    }

    /**
     * This is the presenter callback, an overload of Activity.setResult. It does not set a result
     * for a calling activity; it only forwards the proposal's number and contract URL.
     */
    @Override
    public void setResult(SendProposalResponse proposal) {
        goToCompletedActivity(proposal.getProposalNumber(), proposal.getProposalContractURL());
    }

    /**
     * Changes consortiumData in place, then passes it on as the same "CONSORTIUM_DATA" extra the
     * completion screen reads. This activity is not finished, so it stays on the back stack.
     */
    public void goToCompletedActivity(int proposalNumber, String proposalContractURL) {
        Intent mIntent = new Intent(this, ConsortiumCompletedActivity.class);
        consortiumData.setProposalNumber(proposalNumber);
        consortiumData.setProposalContractURL(proposalContractURL);
        mIntent.putExtra("CONSORTIUM_DATA", consortiumData);
        startActivity(mIntent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    @OnClick(R.id.btnNext)
    public void nextButtonTouched() {
        // Only an empty string is rejected: a PIN made of spaces passes and is sent as typed.
        if (TextUtils.isEmpty(etPin.getText().toString())) {
            etPin.setFieldInvalid();
            showToastMessage("Digite o PIN.");
        } else {
            // Copies the partner, person and company fields whatever the person type. Only the
            // address block below depends on that type.
            ConsortiumRequest requestData = new ConsortiumRequest();

            requestData.setToken(getUserToken());
            requestData.setPin(etPin.getText().toString());
            requestData.setProductId(consortiumData.getProductId());
            requestData.setPlanId(consortiumData.getPlanId());
            requestData.setBrandId(consortiumData.getBrandId());
            requestData.setModelId(consortiumData.getModelId());
            requestData.setType(consortiumData.getType());
            requestData.setTypePerson(consortiumData.getTypePerson());
            requestData.setPartnerCPF(consortiumData.getPartnerCPF());
            requestData.setPartnerName(consortiumData.getPartnerName());
            requestData.setPartnerBirthdate(consortiumData.getPartnerBirthdate());
            requestData.setPartnerMaritalStatus(consortiumData.getPartnerMaritalStatus());
            requestData.setPartnerGender(consortiumData.getPartnerGender());
            requestData.setPersonCPF(consortiumData.getPersonCPF());
            requestData.setPersonRG(consortiumData.getPersonRG());
            requestData.setPersonName(consortiumData.getPersonName());
            requestData.setPersonBirthdate(consortiumData.getPersonBirthdate());
            requestData.setPersonMaritalStatus(consortiumData.getPersonMaritalStatus());
            requestData.setPersonGender(consortiumData.getPersonGender());
            requestData.setPersonEmail(consortiumData.getPersonEmail());
            requestData.setPersonCellPhone(consortiumData.getPersonCellPhone());
            requestData.setCompanyCNPJ(consortiumData.getCompanyCNPJ());
            requestData.setCompanyName(consortiumData.getCompanyName());
            requestData.setCompanyIE(consortiumData.getCompanyStateRegistration());
            requestData.setCompanyDateOpen(consortiumData.getCompanyDateOpen());
            requestData.setCompanyEmail(consortiumData.getCompanyEmail());
            requestData.setCompanyCellPhone(consortiumData.getCompanyCellPhone());

            // Only "J" selects the company address; any other value uses the person's address. A
            // null type throws here. Example: for "J", getCompanyCEP goes into addressCEP.
            if (consortiumData.getTypePerson().equals("J")) {
                requestData.setAddressCEP(consortiumData.getCompanyCEP());
                requestData.setAddressStreet(consortiumData.getCompanyAddress());
                requestData.setAddressNumber(consortiumData.getCompanyNumber());
                requestData.setAddressNeighborhood(consortiumData.getCompanyNeighborhood());
                requestData.setAddressComplement(consortiumData.getCompanyComplement());
                requestData.setAddressState(consortiumData.getCompanyState());
                requestData.setAddressCity(consortiumData.getCompanyCity());
            } else {
                requestData.setAddressCEP(consortiumData.getPersonCEP());
                requestData.setAddressStreet(consortiumData.getPersonAddress());
                requestData.setAddressNumber(consortiumData.getPersonNumber());
                requestData.setAddressNeighborhood(consortiumData.getPersonNeighborhood());
                requestData.setAddressComplement(consortiumData.getPersonComplement());
                requestData.setAddressState(consortiumData.getPersonState());
                requestData.setAddressCity(consortiumData.getPersonCity());
            }

            // The connection state is read at the moment of sending, so the presenter sees the
            // current state rather than the one from onCreate.
            presenter.SendProposal(requestData, NetworkStatsUtil.isConnected(this));
        }
    }

    @Override
    public void init() {
        // The launching intent must carry extras holding "CONSORTIUM_DATA"; if there are no
        // extras, getExtras returns null and this line throws.
        consortiumData = getIntent().getExtras().getParcelable("CONSORTIUM_DATA");

        // Example: a deadline of 48 and an installment of 1234.5 display as "48 MESES - PARCELA R$
        // 1.234,50".
        tvPlan.setText(consortiumData.getPlanDeadline() + " MESES - PARCELA " + format.format(consortiumData.getPlanValueInstallment()));
        tvParticipantQuantity.setText(String.valueOf(consortiumData.getPlanParticipantQuantity()));
        tvProductName.setText(consortiumData.getProductName());
        tvProductValue.setText(format.format(consortiumData.getProductValue()));
        tvDeadline.setText(String.valueOf(consortiumData.getPlanDeadline()));
        tvValueInstallment.setText(format.format(consortiumData.getPlanValueInstallment()));


        // Only type codes 1, 2 and 3 set a label. Any other value leaves tvType with the text from
        // the layout.
        switch (consortiumData.getType()) {
            case 1:
                tvType.setText("CARROS");
                break;
            case 2:
                tvType.setText("MOTOS");
                break;
            case 3:
                tvType.setText("SERVIÇOS");
                break;
        }

        // For "J", the identity fields show the partner's CPF, name and birthdate, but the email
        // and cell phone come from the company.
        if (consortiumData.getTypePerson().equals("J")) {
            tvCPF.setText(consortiumData.getPartnerCPF());
            tvName.setText(consortiumData.getPartnerName());
            tvBirthdate.setText(consortiumData.getPartnerBirthdate());
            tvEmail.setText(consortiumData.getCompanyEmail());
            tvCellPhone.setText(consortiumData.getCompanyCellPhone());
        } else {
            tvCPF.setText(consortiumData.getPersonCPF());
            tvName.setText(consortiumData.getPersonName());
            tvBirthdate.setText(consortiumData.getPersonBirthdate());
            tvEmail.setText(consortiumData.getPersonEmail());
            tvCellPhone.setText(consortiumData.getPersonCellPhone());
        }

        // The accession section repeats the product value and installment already shown above in
        // the same currency format.
        tvProductValueAccession.setText(format.format(consortiumData.getProductValue()));
        tvValueInstallmentAccession.setText(format.format(consortiumData.getPlanValueInstallment()));

    }

    @Override
    public String getUserToken() {
        // Reads the token from the application's login data, which must be non-null at this point.
        return ((IRecargaApplication)getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void setupHideKeyboardEvent() {
        // Esconde o teclado ao tocar fora dos campos.
        LinearLayout layout = (LinearLayout)findViewById(R.id.container_parent);
        // Only taps on the container itself reach this listener; taps consumed by child views such
        // as etPin do not. Flags of 0 hide the keyboard unconditionally.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
