/*
 * Collects a consortium buyer's personal data: CPF, RG, name, birth date, marital status, gender,
 * e-mail and cell phone. The form starts from the ConsortiumData in the launching Intent and
 * passes it on to the address step. The activity is the view for ConsortiumPersonDataPresenter,
 * which calls back into showProgress/hideProgress, the message methods, invalidateToken, init and
 * setClientData. When a valid CPF loses focus, it asks the presenter to look the person up, and
 * setClientData fills name, birth date and gender from the answer. The CPF and marital-status
 * listeners are attached in init, and consortiumData is set there, so the Next path depends on
 * init having run first.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.CpfCnpjValidator;
import com.br.dordenor.irecarga.common.Mask;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumData;
import com.br.dordenor.irecarga.logic.model.pojo.GetClientDataResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.presenters.features.consortium.ConsortiumPersonDataPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

import java.util.ArrayList;

public class ConsortiumPersonDataActivity extends AppCompatActivity
        implements ConsortiumPersonDataPresenter.IConsortiumPersonDataView,
                NavigationView.OnNavigationItemSelectedListener {

    /* Controls */
    @Bind(R.id.btnLinearLayouClean)
    protected LinearLayout btnLinearLayouClean;

    /**
     * Formatted by Mask.CPF as the user types, and checked with CpfCnpjValidator.validateCpf both
     * on focus loss (which can start a lookup) and on Next.
     */
    @Bind(R.id.etCPF)
    protected StateEditText etCPF;

    @Bind(R.id.etRG)
    protected StateEditText etRG;

    @Bind(R.id.etName)
    protected StateEditText etName;

    @Bind(R.id.etBirthdate)
    protected StateEditText etBirthdate;

    /**
     * Not typed into: init sets TYPE_NULL, and its text comes only from the choices in
     * showMaritalStatusDialog.
     */
    @Bind(R.id.etMaritalStatus)
    protected StateEditText etMaritalStatus;

    @Bind(R.id.etEmail)
    protected StateEditText etEmail;

    /**
     * Masked as "##-#####-####", so a full number such as "11-98765-4321" is 13 characters
     * including hyphens; Next rejects anything under 12.
     */
    @Bind(R.id.etCellPhone)
    protected StateEditText etCellPhone;

    /**
     * Each change of checked button rewrites selectedGender through the listener set up in init.
     */
    @Bind(R.id.grpGender)
    protected RadioGroup grpGender;

    @Bind(R.id.rdbFemale)
    protected RadioButton rdbFemale;

    @Bind(R.id.rdbMale)
    protected RadioButton rdbMale;

    /* Presenter */
    private ConsortiumPersonDataPresenter presenter;

    /* Private Variables */
    private ProgressDialog progressDialog;
    /**
     * Holds the button last found by the gender listener; only used inside that listener.
     */
    private RadioButton radioButton;
    private final String emailPattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";

    /**
     * Either "M" or "F"; init resets it to "M", and goToPersonAddressActivity writes it into
     * consortiumData.
     */
    public String selectedGender;
    /**
     * Read from the Intent in init, filled in by goToPersonAddressActivity, and used for the
     * person type in the CPF lookup.
     */
    public ConsortiumData consortiumData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consortium_person_data);

        // Must run before any @Bind field is touched; every bound view is null until then.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true) ;
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().
                setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon_orange));

        // The presenter is built once per instance and receives the connectivity state at that
        // moment.
        if (presenter == null) {
            presenter = new ConsortiumPersonDataPresenter(this,
                    NetworkStatsUtil.isConnected(this));
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    //Navigation Drawer Methods
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Connectivity is checked before any item is handled; offline, the snackbar shows and no
        // screen changes.
        if(NetworkStatsUtil.isConnected(this)) {

            Intent intent = null;

            if (id == R.id.navRecharge) {
                intent = new Intent(this, RechargeNumberActivity.class);
            } else if (id == R.id.navPayment) {
                // Items that only show a toast leave intent null, so the block below does not
                // navigate.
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
                // The support screen gets the logged-in user's name and e-mail as the "FullName"
                // and "Email" extras.
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            // finishAffinity closes this activity and those below it in the task, so the
            // consortium flow is dropped and the chosen feature becomes the new root.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }
        } else {
            showNoConnectionSnackMessage();
        }

        // Always reports the item as handled, also when offline or for items still in development.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse slide after the default back handling.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /* Action Bar Menu Methods */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result;

        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The toolbar arrow goes through onBackPressed so it gets the same animation as
                // the hardware back key.
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(menuItem);
                break;
        }

        return result;
    }

    /* Overrides Contract View Methods */
    @Override
    public void showNoConnectionSnackMessage() {
        View parentLayout = findViewById(R.id.coordinator_layout);
        Snackbar snackbar = Snackbar.make(parentLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        // The text view is found through the design library's snackbar_text id so its color can be
        // set to yellow.
        TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void showProgress() {
        // Created lazily once and then reused; it is not cancelable, so the user cannot dismiss it
        // while a request is running.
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
        // Dismissed here so the dialog window does not stay attached to a destroyed activity.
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
        // CLEAR_TASK together with NEW_TASK leaves the login screen as the only activity, so back
        // cannot return to this form.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToPreviousActivity() {
        // Goes through onBackPressed so the back animation is used.
        onBackPressed();
    }
    /* End of Contract View Methods*/

    /* Overrides Search User Methods*/
    @Override
    public void setClientData(GetClientDataResponse clientDataResponse) {
        etName.setText("");
        etBirthdate.setText("");

        etName.setText(clientDataResponse.getName());
        etBirthdate.setText(clientDataResponse.getBirthdate());

        // Any gender other than "F" selects male. Checking a button fires the grpGender listener,
        // which keeps selectedGender in step with the server's data.
        if(clientDataResponse.getGender().equals("F")) {
            grpGender.check(R.id.rdbFemale);
        } else {
            grpGender.check(R.id.rdbMale);
        }
    }

    /**
     * Writes the person fields into the shared consortiumData and forwards that same object as
     * the extra for the person address step.
     */
    public void goToPersonAddressActivity() {
        Intent intent = new Intent(this, ConsortiumPersonAddressActivity.class);
        /* Setting Person Data to ConsortiumData */
        consortiumData.setPersonCPF(etCPF.getText().toString());
        consortiumData.setPersonRG(etRG.getText().toString());
        consortiumData.setPersonName(etName.getText().toString());
        consortiumData.setPersonBirthdate(etBirthdate.getText().toString());
        consortiumData.setPersonGender(selectedGender);
        consortiumData.setPersonEmail(etEmail.getText().toString());
        consortiumData.setPersonCellPhone(etCellPhone.getText().toString());

        // These strings must match the dialog options in showMaritalStatusDialog exactly.
        switch (etMaritalStatus.getText().toString()) {
            case "Solteiro(a)":
                consortiumData.setPersonMaritalStatus(1);
                break;
            case "Casado(a)":
                consortiumData.setPersonMaritalStatus(2);
                break;
            case "Viúvo(a)":
                consortiumData.setPersonMaritalStatus(3);
                break;
            // Any other text, including an empty field, leaves whatever marital status
            // consortiumData already held.
            default:
                break;
        }

        // Stored under the same "CONSORTIUM_DATA" key that init reads.
        intent.putExtra("CONSORTIUM_DATA", consortiumData);

        startActivity(intent);
        // This screen is not finished, so back from the address step returns here with the entered
        // values.
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    //Window Events
    @OnClick(R.id.btnNext)
    public void nextButtonTouched() {
        // Checks run in a fixed order. An invalid CPF stops everything else; an empty name or RG
        // is only marked and reported after the date, phone and e-mail pass. For example, with a
        // valid CPF, an empty RG, a valid date, a chosen status, "11-98765-4321" and a valid
        // e-mail, the result is the toast asking for the required fields.
        boolean formOk = true;

        if(!CpfCnpjValidator.validateCpf(etCPF.getText().toString())) {
            etCPF.setFieldInvalid();

            showToastMessage("CPF inv"+(char)225+"lido.");
        } else {
            if(TextUtils.isEmpty(etName.getText().toString())) {
                etName.setFieldInvalid();

                formOk = false;
            }

            if(TextUtils.isEmpty(etRG.getText().toString())) {
                etRG.setFieldInvalid();

                formOk = false;
            }

            // The date must be non-empty and pass isValidDate; otherwise only the date error shows
            // and marital status, phone and e-mail are not checked.
            if(!TextUtils.isEmpty(etBirthdate.getText().toString()) && CpfCnpjValidator.isValidDate(etBirthdate.getText().toString())) {
                if (TextUtils.isEmpty(etMaritalStatus.getText().toString())) {
                    etMaritalStatus.setFieldInvalid();

                    formOk = false;
                }

                // Phone and e-mail are checked as on the company data screen.
                if (TextUtils.isEmpty(etCellPhone.getText().toString()) || etCellPhone.getText().length() < 12) {
                    // The length counts the hyphens: "11-98765-43" has 11 characters and fails
                    // here.
                    etCellPhone.setFieldInvalid();
                    showToastMessage("Telefone inv"+(char)225+"lido.");
                } else if (!etEmail.getText().toString().trim().matches(emailPattern)) {
                    etEmail.setFieldInvalid();
                    showToastMessage("E-mail inv"+(char)225+"lido.");
                } else if (formOk) {
                    // Reached only when name, RG and marital status are all filled, as well as
                    // phone and e-mail.
                    goToPersonAddressActivity();
                } else {
                    showToastMessage("Preencha os campos obrigat" + (char) 243 + "rios.");
                }
            } else {
                // Covers both an empty birth date and one rejected by isValidDate.
                etBirthdate.setFieldInvalid();

                showToastMessage("Data inv"+(char)225+"lida.");
            }
        }
    }

    @Override
    public void init() {
        // Default until a gender button is checked, either by the user or by setClientData.
        selectedGender = "M";

        // The launching Intent must carry a ConsortiumData parcelable under "CONSORTIUM_DATA".
        // Extras that are missing entirely throw here, and goToPersonAddressActivity depends on this
        // field.
        consortiumData = this.getIntent().getExtras().getParcelable("CONSORTIUM_DATA");

        grpGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is read back from the group, and the matching button is looked up
                // to decide the gender letter.
                int selectedId = grpGender.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);

                switch(radioButton.getId()) {
                    case R.id.rdbFemale:
                        selectedGender = "F";
                        break;
                    case R.id.rdbMale:
                        selectedGender = "M";
                        break;
                    default:
                        break;
                }
            }
        });

        // Clears only the text fields; the gender selection and selectedGender stay as they were.
        btnLinearLayouClean.setClickable(true);
        btnLinearLayouClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFields();
            }
        });

        // TYPE_NULL keeps the soft keyboard from opening, so the value can only come from the
        // dialog.
        etMaritalStatus.setInputType(InputType.TYPE_NULL);
        etMaritalStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap on a focusable field in touch mode only gives it focus, which
                // opens the dialog through the focus listener below. Later taps arrive here, and
                // the window-focus test skips them while a dialog is in front.
                if(hasWindowFocus()) {
                    showMaritalStatusDialog();
                }
            }
        });

        etMaritalStatus.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showMaritalStatusDialog();
                }
            }
        });

        etCPF.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when focus leaves the field. A valid CPF starts a lookup with the
                // person type from consortiumData and the current connectivity, and the answer
                // comes back through setClientData.
                if(!hasFocus) {
                    if(!CpfCnpjValidator.validateCpf(etCPF.getText().toString())) {
                        etCPF.setFieldInvalid();

                        showToastMessage("CPF inv"+(char)225+"lido.");
                    } else {
                        presenter.searchDocument(etCPF.getText().toString(), consortiumData.getTypePerson(),
                                NetworkStatsUtil.isConnected(ConsortiumPersonDataActivity.this));
                    }
                }
            }
        });

        // The masks reformat the digits as they are typed; the checks in nextButtonTouched count
        // these mask characters.
        etCPF.addTextChangedListener(Mask.CPF("###.###.###.##", etCPF));
        etBirthdate.addTextChangedListener(Mask.Date("##/##/####", etBirthdate));
        etCellPhone.addTextChangedListener(Mask.Phone("##-#####-####", etCellPhone));
    }

    /**
     * Builds a single-choice list dialog whose selection is written into etMaritalStatus.
     */
    public void showMaritalStatusDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ConsortiumPersonDataActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getText(R.string.selecioneopcao));

        // Order and text are the values written into the field and matched in
        // goToPersonAddressActivity.
        final ArrayList<String> status = new ArrayList<>();
        status.add("Solteiro(a)");
        status.add("Casado(a)");
        status.add("Viúvo(a)");

        builder.setItems(status.toArray(new CharSequence[status.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                // The tapped position indexes the same status list used to build the items, so the
                // field gets exactly one of the three strings.
                etMaritalStatus.setText(status.get(position));
            }
        });

        AlertDialog dialog = builder.create();
        // The width is changed in OnShowListener because the dialog window exists by then. The
        // current attributes are copied first so that only width and height change.
        dialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = ((AlertDialog)dialog).getWindow();
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        });

        dialog.show();
    }

    /**
     * Clearing etCPF does not start a lookup, because the lookup runs only on focus loss.
     */
    public void clearFields() {
        etCPF.setText("");
        etRG.setText("");
        etName.setText("");
        etBirthdate.setText("");
        etMaritalStatus.setText("");
        etEmail.setText("");
        etCellPhone.setText("");
    }

    /* Contract Info Methods Implementation */
    @Override
    public String getUserToken() {
        // Reads the token from the login data kept by the application object.
        return ((IRecargaApplication) getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void setupHideKeyboardEvent() {
        // A tap on the background container hides the soft keyboard for the tapped view's window.
        LinearLayout container = (LinearLayout) findViewById(R.id.container_parent);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
