/*
 * Screen where the user enters a company address for a consortium purchase. The ConsortiumData
 * received in the intent is filled from seven text fields and forwarded to
 * ConsortiumSummaryActivity. The activity implements the presenter's view interface, hands itself
 * to a ConsortiumCompanyAddressPresenter and asks it to search a CEP when that field loses focus;
 * setAddress fills the street fields from a SearchCEPResponse. init must run before
 * goToSummaryActivity, because init is where consortiumData is read from the intent. A navigation
 * drawer leads to other features, but only while the device is online.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.Mask;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumData;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.SearchCEPResponse;
import com.br.dordenor.irecarga.logic.presenters.features.consortium.ConsortiumCompanyAddressPresenter;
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

public class ConsortiumCompanyAddressActivity extends AppCompatActivity implements ConsortiumCompanyAddressPresenter.IConsortiumCompanyAddressView, NavigationView.OnNavigationItemSelectedListener {

    @Bind(R.id.etCEP)
    protected StateEditText etCEP;

    @Bind(R.id.etAddress)
    protected StateEditText etAddress;

    @Bind(R.id.etNumber)
    protected StateEditText etNumber;

    @Bind(R.id.etNeighborhood)
    protected StateEditText etNeighborhood;

    @Bind(R.id.etComplement)
    protected StateEditText etComplement;

    @Bind(R.id.etState)
    protected StateEditText etState;

    @Bind(R.id.etCity)
    protected StateEditText etCity;

    @Bind(R.id.btnLinearLayouClean)
    protected LinearLayout btnLinearLayouClean;

    /**
     * Created in onCreate with the connectivity state sampled at that moment.
     */
    private ConsortiumCompanyAddressPresenter presenter;
    /**
     * Built lazily by showProgress and reused afterwards; it stays null until the first call.
     */
    private ProgressDialog progressDialog;

    /**
     * Read from the launching intent in init and filled in goToSummaryActivity; it is null until
     * init has run.
     */
    public ConsortiumData consortiumData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consortium_company_address);

        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // These calls rely on setSupportActionBar just above, which makes getSupportActionBar
        // return this toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon_orange));

        // presenter is always null on a fresh instance, so a new presenter is made on every
        // creation.
        if (presenter==null) {
            presenter = new ConsortiumCompanyAddressPresenter(this, NetworkStatsUtil.isConnected(this));
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // When offline, no intent is built and only the snackbar is shown. Features still in
        // development show a toast and leave intent null, so the screen stays put.
        if (NetworkStatsUtil.isConnected(this)) {
            Intent intent=null;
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

                // The logged-in user's name and email go to the support screen as extras keyed
                // FullName and Email.
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();

                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());

            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            // A chosen destination replaces the stack. finishAffinity finishes this activity and
            // those below it with the same affinity, then the target starts with the custom
            // transition. For example, picking navHistory opens SalesHistoryActivity, and back
            // from there does not return here.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();

            }
        }
        else{
            showNoConnectionSnackMessage();
        }

        // The item is reported handled in every branch, including the offline and toast-only ones.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition override comes after super.onBackPressed, which finishes the activity, so
        // the reverse slide applies to this exit.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back key, animation included.
            case android.R.id.home:

                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);

        // Changing message text color
        View snackBarView = snackbar.getView();

        // snackbar_text is the message TextView inside the design library's Snackbar view; it is
        // turned yellow before the snackbar shows.
        TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void showProgress() {

        // The dialog is built once, indeterminate and not cancelable by the user. It stays until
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
        // Expects showProgress to have run first, since the dialog is created only there.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity's window. The null
        // check covers screens that never showed progress.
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
        // NEW_TASK together with CLEAR_TASK empties the current task, so LoginActivity becomes its
        // only activity and back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }

    @Override
    public void setAddress(final SearchCEPResponse response) {
        // Only the four fields a CEP lookup supplies are replaced; number and complement keep what
        // the user typed.
        etNeighborhood.setText("");
        etAddress.setText("");
        etState.setText("");
        etCity.setText("");

        etNeighborhood.setText(response.getNeighborhood());
        etAddress.setText(response.getAddress());
        etState.setText(response.getState());
        etCity.setText(response.getCity());
    }

    @Override
    public void navigateToPreviousActivity(){
        // Goes through the same path as the back key, so the reverse animation plays.
        onBackPressed();
    }

    @Override
    public void goToSummaryActivity(){
        Intent intent = new Intent(this, ConsortiumSummaryActivity.class);

        // All seven fields are copied as typed, including an empty complement. nextButtonTouched
        // calls this only after the required fields are non-empty. The object travels as a
        // Parcelable under the same CONSORTIUM_DATA key that init reads.
        consortiumData.setCompanyCEP(etCEP.getText().toString());
        consortiumData.setCompanyAddress(etAddress.getText().toString());
        consortiumData.setCompanyNumber(etNumber.getText().toString());
        consortiumData.setCompanyNeighborhood(etNeighborhood.getText().toString());
        consortiumData.setCompanyComplement(etComplement.getText().toString());
        consortiumData.setCompanyState(etState.getText().toString());
        consortiumData.setCompanyCity(etCity.getText().toString());

        intent.putExtra("CONSORTIUM_DATA", consortiumData);
        // This screen is not finished, so back from the summary returns here with the fields
        // intact.
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @OnClick(R.id.btnNext)
    public void nextButtonTouched(){

        // There is no early return, so every empty required field is marked, not only the first;
        // complement is the one optional field. For example, with CEP and City empty, both get
        // setFieldInvalid, valid ends false and the toast appears instead of navigation.
        boolean valid = true;

        if (TextUtils.isEmpty(etCEP.getText().toString())){
            etCEP.setFieldInvalid();
            valid = false;
        }

        if (TextUtils.isEmpty(etAddress.getText().toString())){
            etAddress.setFieldInvalid();
            valid = false;
        }

        if (TextUtils.isEmpty(etNumber.getText().toString())){
            etNumber.setFieldInvalid();
            valid = false;
        }

        if (TextUtils.isEmpty(etNeighborhood.getText().toString())){
            etNeighborhood.setFieldInvalid();
            valid = false;
        }

        if (TextUtils.isEmpty(etState.getText().toString())){
            etState.setFieldInvalid();
            valid = false;
        }

        if (TextUtils.isEmpty(etCity.getText().toString())){
            etCity.setFieldInvalid();
            valid = false;
        }

        if (valid){
            goToSummaryActivity();
        }
        else{
            showToastMessage("Preencha os campos obrigatórios.");
        }
    }

    @Override
    public void init()
    {
        // getExtras is used without a check, so this screen must be launched with a ConsortiumData
        // under CONSORTIUM_DATA.
        consortiumData =getIntent().getExtras().getParcelable("CONSORTIUM_DATA");

        btnLinearLayouClean.setClickable(true);
        btnLinearLayouClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFields();
            }
        });

        // TYPE_NULL keeps the soft keyboard closed, so the state can only be set by picking from
        // showStateDialog.
        etState.setInputType(InputType.TYPE_NULL);
        etState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasWindowFocus is false while another window, such as a dialog, holds focus, so
                // a click then does not open a second list.
                if (hasWindowFocus()) {
                    showStateDialog();
                }
            }
        });

        etState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus, by a tap or by moving from the previous field, also opens the
                // list; losing focus does nothing.
                if (hasFocus) {
                    showStateDialog();
                }
            }
        });

        etCEP.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup fires when the user leaves the CEP field and uses whatever text it
                // holds then, partial or empty. Connectivity is sampled again at that moment.
                if (!hasFocus) {
                    presenter.searchCEP(etCEP.getText().toString(), NetworkStatsUtil.isConnected(ConsortiumCompanyAddressActivity.this));
                }
            }
        });

        // Attaches a watcher that formats input against the pattern #####-###, which has eight
        // placeholder positions around a hyphen.
        etCEP.addTextChangedListener(Mask.CEP("#####-###", etCEP));
    }

    public void showStateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getText(R.string.selecioneopcao));

        // items is final so the click listener below can read it. The 27 codes are in alphabetical
        // order, and the tapped position indexes this same list: position 0 sets AC, position 26
        // sets TO.
        final ArrayList<String> items = new ArrayList<String>();
        items.add("AC");
        items.add("AL");
        items.add("AM");
        items.add("AP");
        items.add("BA");
        items.add("CE");
        items.add("DF");
        items.add("ES");
        items.add("GO");
        items.add("MA");
        items.add("MG");
        items.add("MS");
        items.add("MT");
        items.add("PA");
        items.add("PB");
        items.add("PE");
        items.add("PI");
        items.add("PR");
        items.add("RJ");
        items.add("RN");
        items.add("RO");
        items.add("RR");
        items.add("RS");
        items.add("SC");
        items.add("SE");
        items.add("SP");
        items.add("TO");

        builder.setItems(items.toArray(new CharSequence[items.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                etState.setText(items.get(position));
            }
        });

        AlertDialog dialog = builder.create();
        // The size is changed once the dialog is shown. Copying the current attributes first keeps
        // every other window setting, so only the width changes to match the parent while the
        // height still wraps the list.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = ((AlertDialog) dialog).getWindow();
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height= WindowManager.LayoutParams.WRAP_CONTENT;

                window.setAttributes(lp);
            }
        });
        dialog.show();
    }

    public void clearFields(){
        // Clearing CEP here does not start a lookup, because only a focus loss on that field
        // triggers one.
        etCEP.setText("");
        etAddress.setText("");
        etNumber.setText("");
        etNeighborhood.setText("");
        etComplement.setText("");
        etState.setText("");
        etCity.setText("");
    }

    @Override
    public String getUserToken(){
        // Reads the token from the login data that the application object holds for the current
        // session.
        return ((IRecargaApplication)getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void setupHideKeyboardEvent() {
        LinearLayout container = (LinearLayout) findViewById(R.id.container_parent);
        // Tapping the container's empty space hides the soft keyboard for that window.
        container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
