/*
 * Collects a company's registration data for a consortium purchase and forwards it to the address
 * screen. onCreate binds the views, reads the ConsortiumData passed in the intent and builds the
 * presenter with this activity as its IConsortiumCompanyDataView. When the CNPJ field loses focus,
 * a valid number is handed to the presenter for a lookup, and setClientData can prefill fields
 * from the result. nextButtonTouched validates the inputs before goToCompanyAddressActivity copies
 * them into the shared consortiumData and passes it on. Drawer items replace the whole task with
 * another feature.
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
import com.br.dordenor.irecarga.common.CpfCnpjMask;
import com.br.dordenor.irecarga.common.CpfCnpjValidator;
import com.br.dordenor.irecarga.common.Mask;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumData;
import com.br.dordenor.irecarga.logic.model.pojo.GetClientDataResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.presenters.features.consortium.ConsortiumCompanyDataPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConsortiumCompanyDataActivity
        extends
        AppCompatActivity
        implements
        ConsortiumCompanyDataPresenter.IConsortiumCompanyDataView,
        NavigationView.OnNavigationItemSelectedListener {

    private ProgressDialog progressDialog;
    private ConsortiumCompanyDataPresenter presenter;
    private static final String DATE_PATTERN = "(0?[1-9]|1[012]) [/.-] (0?[1-9]|[12][0-9]|3[01]) [/.-] ((19|20)\\d\\d)";
    private Pattern pattern;
    private Matcher matcher;

    // Binding all user interface components
    @Bind(R.id.etCNPJ)
    protected StateEditText etCNPJ;
    @Bind(R.id.etName)
    protected StateEditText etName;
    @Bind(R.id.etStateRegistration)
    protected StateEditText etStateRegistration;
    @Bind(R.id.etDateOpen)
    protected StateEditText etDateOpen;
    @Bind(R.id.etEmail)
    protected StateEditText etEmail;
    @Bind(R.id.etCellPhone)
    protected StateEditText etCellPhone;
    @Bind(R.id.btnLinearLayouClean)
    protected LinearLayout btnLinearLayouClean;

    /**
     * Carried through the consortium flow: received from the previous screen, filled with the
     * company fields here and sent on to the address screen.
     */
    public ConsortiumData consortiumData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consortium_company_data);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon_orange));

        // The launching intent must carry this parcelable under CONSORTIUM_DATA, since
        // goToCompanyAddressActivity and the CNPJ focus listener both call methods on it.
        consortiumData = getIntent().getExtras().getParcelable("CONSORTIUM_DATA");

        if (presenter == null) {
            // Connectivity is read once here for the presenter; later lookups pass a fresh
            // reading.
            presenter = new ConsortiumCompanyDataPresenter(this, NetworkStatsUtil.isConnected(this));
        }

        // Registering navigation events.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Override de default method for menu item selection, in order to immediate call the
     * respective feature if the device is connected.
     *
     * @param item the menu item selected
     * @return true to display the item as the selected item
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent navigateTo = null;
        // Every drawer item needs a connection; offline, nothing is opened and a snackbar is
        // shown, but true is still returned.
        if (NetworkStatsUtil.isConnected(this)) {
            if (id == R.id.navRecharge) {
                navigateTo = new Intent(this, RechargeNumberActivity.class);
            } else if (id == R.id.navPayment) {
                // Items that only show a toast leave navigateTo null, so this screen stays open.
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navConsortium) {
                navigateTo = new Intent(this, ConsortiumPurchaseInformationActivity.class);
            } else if (id == R.id.navQuery) {
                navigateTo = new Intent(this, QueryListActivity.class);
            } else if (id == R.id.navAddFounds) {
                navigateTo = new Intent(this, AddFoundsActivity.class);
            } else if (id == R.id.navDepositExtract) {
                navigateTo = new Intent(this, DepositExtractActivity.class);
            } else if (id == R.id.navTransferAccount) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navRequestCard) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navTransferMoney) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navReceiptSearch) {
                navigateTo = new Intent(this, VoucherSearchActivity.class);
            } else if (id == R.id.navProfile) {
                navigateTo = new Intent(this, MyRegistrationActivity.class);
            } else if (id == R.id.navSupport) {
                // Support is opened with the logged-in user's name and e-mail taken from the
                // application-wide login data.
                LoginResponse userLoggedData = ((IRecargaApplication) this.getApplication()).getUserLoginData();
                navigateTo = new Intent(this, SupportActivity.class);
                navigateTo.putExtra("FullName", userLoggedData.getName());
                navigateTo.putExtra("Email", userLoggedData.getEmail());
            } else if (id == R.id.navHistory) {
                navigateTo = new Intent(this, SalesHistoryActivity.class);
            }

            // finishAffinity closes this activity and those below it in the task before the new
            // one starts, so the drawer replaces the back stack rather than stacking on top of it.
            if (navigateTo != null) {
                navigateTo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityCompat.finishAffinity(this);
                startActivity(navigateTo);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }
        } else {
            showNoConnectionSnackMessage();
        }
        return true;
    }

    /**
     * Override the default android O.S. back button behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set right after finishing so the reverse slide applies to this exit.
        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Handle options menu item selected and their specific actions.
     *
     * @param item selected item
     * @return true to consume it here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar arrow reuses onBackPressed so both exits share the same animation.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Display a snack message anchored to the bottom of the screen which
     * contains the 'no connection' message.
     */
    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        // The snackbar's own text view is fetched by id to recolor the message yellow.
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused; it cannot be cancelled by the user, so within
        // this class only hideProgress and onDestroy dismiss it.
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
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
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
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent navigateTo = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task before LoginActivity starts, so Back cannot
        // return into the consortium screens after the token is rejected.
        navigateTo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(navigateTo);
        finish();
    }

    @Override
    public void navigateToPreviousActivity() {
        // Uses the same animated back path as the hardware button.
        this.onBackPressed();
    }

    @Override
    public void setClientData(GetClientDataResponse clientDataResponse) {
        etName.setText("");
        etDateOpen.setText("");
        // Only name and opening date are prefilled; the response's birthdate value is used as the
        // company opening date.
        etName.setText(clientDataResponse.getName());
        etDateOpen.setText(clientDataResponse.getBirthdate());
    }

    // Pattern used to validate the e-mail
    final String emailPattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";

    public void goToCompanyAddressActivity() {
        // The texts are stored as displayed, with the formatting added by the text watchers from
        // init. The activity is not finished, so Back returns here with the fields intact.
        final Intent navigateTo = new Intent(this, ConsortiumCompanyAddressActivity.class);
        consortiumData.setCompanyCNPJ(etCNPJ.getText().toString());
        consortiumData.setCompanyName(etName.getText().toString());
        consortiumData.setCompanyStateRegistration(etStateRegistration.getText().toString());
        consortiumData.setCompanyDateOpen(etDateOpen.getText().toString());
        consortiumData.setCompanyEmail(etEmail.getText().toString());
        consortiumData.setCompanyCellPhone(etCellPhone.getText().toString());
        navigateTo.putExtra("CONSORTIUM_DATA", consortiumData);
        startActivity(navigateTo);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @OnClick(R.id.btnNext)
    public void nextButtonTouched() {
        // Name and state registration are only flagged at this point. The chain below stops at the
        // first failing check among phone, CNPJ, opening date and e-mail, each with its own toast.
        // The required-fields toast appears only when all four pass.
        boolean areFieldsValid = true;
        if (TextUtils.isEmpty(etName.getText().toString())) {
            etName.setFieldInvalid();
            areFieldsValid = false;
        }
        if (TextUtils.isEmpty(etStateRegistration.getText().toString())) {
            etStateRegistration.setFieldInvalid();
            areFieldsValid = false;
        }
        // With the ##-#####-#### mask, a full number such as 11-98765-4321 is 13 characters; text
        // shorter than 12 characters is rejected.
        if (TextUtils.isEmpty(etCellPhone.getText().toString()) || etCellPhone.getText().length() < 12) {
            etCellPhone.setFieldInvalid();
            showToastMessage("Telefone inválido.");
        } else {
            if (!CpfCnpjValidator.validateCnpj(etCNPJ.getText().toString())) {
                etCNPJ.setFieldInvalid();
                showToastMessage("CNPJ inválido.");
            } else {
                // Passes only when the field is not empty and CpfCnpjValidator.isValidDate accepts
                // its text.
                if (!TextUtils.isEmpty(etDateOpen.getText().toString())
                        && (TextUtils.isEmpty(etDateOpen.getText().toString()) || CpfCnpjValidator.isValidDate(etDateOpen.getText().toString()))) {
                    String companyEmail = etEmail.getText().toString().trim();
                    if (TextUtils.isEmpty(companyEmail) || !companyEmail.matches(emailPattern)) {
                        etEmail.setFieldInvalid();
                        showToastMessage("E-mail inválido.");
                    } else {
                        // areFieldsValid is consulted only here, after the other checks have
                        // passed.
                        if (areFieldsValid) {
                            goToCompanyAddressActivity();
                        } else {
                            showToastMessage("Preencha os campos obrigatórios.");
                        }
                    }
                } else {
                    etDateOpen.setFieldInvalid();
                    showToastMessage("Data inválida.");
                }
            }
        }
    }

    @Override
    public void init() {
        // Uses the bound fields, so it must run after ButterKnife.bind in onCreate.
        btnLinearLayouClean.setClickable(true);
        btnLinearLayouClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFields();
            }
        });
        etCNPJ.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only on losing focus. A valid CNPJ starts a presenter lookup with the
                // person type from consortiumData and the current connection state; an invalid one
                // is flagged and no request is made.
                if (!hasFocus) {
                    if (!CpfCnpjValidator.validateCnpj(etCNPJ.getText().toString())) {
                        etCNPJ.setFieldInvalid();
                        showToastMessage("CNPJ inválido.");
                    } else {
                        presenter.searchDocument(etCNPJ.getText().toString(), consortiumData.getTypePerson(), NetworkStatsUtil.isConnected(ConsortiumCompanyDataActivity.this));
                    }
                }
            }
        });
        // Watchers reformat the text as it is typed; the date and phone masks use the shown digit
        // patterns.
        etCNPJ.addTextChangedListener(CpfCnpjMask.insert(etCNPJ));
        etDateOpen.addTextChangedListener(Mask.Date("##/##/####", etDateOpen));
        etCellPhone.addTextChangedListener(Mask.Phone("##-#####-####", etCellPhone));
    }

    public void clearFields() {
        // Resets all six inputs; the mask watchers added in init stay attached.
        etCNPJ.setText("");
        etName.setText("");
        etStateRegistration.setText("");
        etDateOpen.setText("");
        etEmail.setText("");
        etCellPhone.setText("");
    }

    @Override
    public String getUserToken() {
        // The token comes from the login data held by the application object, so the user must be
        // logged in when the presenter asks for it.
        return ((IRecargaApplication) this.getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void setupHideKeyboardEvent() {
        // Tapping empty background hides the soft keyboard; the 0 passes no extra hide flags.
        final LinearLayout backgroundContainer = (LinearLayout) findViewById(R.id.container_parent);
        backgroundContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
