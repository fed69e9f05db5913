/*
 * Collects the consortium buyer's postal address and forwards it to the summary screen. onCreate
 * inflates and binds the layout, sets up the toolbar and drawer, and creates the presenter. init,
 * a method of the presenter's view interface, reads the ConsortiumData passed in under
 * "CONSORTIUM_DATA" and wires the clean button, the state picker and a CEP lookup that runs when
 * the CEP field loses focus. setAddress fills four fields from a SearchCEPResponse. The Next
 * button validates the required fields, and goToSummaryActivity copies all seven into the same
 * ConsortiumData and passes it on under the same key.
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
import com.br.dordenor.irecarga.logic.presenters.features.consortium.ConsortiumPersonAddressPresenter;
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

/**
 * Acts as the presenter's view, so the presenter drives progress, messages, address filling and
 * logout through the overridden methods, and also handles the navigation drawer's item clicks.
 */
public class ConsortiumPersonAddressActivity extends AppCompatActivity implements ConsortiumPersonAddressPresenter.IConsortiumPersonAddressView, NavigationView.OnNavigationItemSelectedListener{

    /**
     * Only assigned in init(). goToSummaryActivity writes into it, so init() must run
     * before the Next button can succeed.
     */
    public ConsortiumData consortiumData;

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
     * Created once in onCreate with the connection state at that moment; the CEP lookup in init
     * calls it, so it must exist before the CEP field can lose focus.
     */
    private ConsortiumPersonAddressPresenter presenter;

    /**
     * Created lazily by showProgress and reused on later calls.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consortium_person_address);
        ButterKnife.bind(this);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon_orange));

        // The null check keeps any presenter already in this field; on a fresh activity instance
        // it is always null here.
        if (presenter == null) {
            presenter = new ConsortiumPersonAddressPresenter(this, NetworkStatsUtil.isConnected(this));
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // With no connection nothing is opened and only the snackbar appears, yet the method still
        // returns true so the item is treated as handled.
        if (NetworkStatsUtil.isConnected(this)) {
            Intent intent = null;
            if (id == R.id.navRecharge) {
                intent = new Intent(this, RechargeNumberActivity.class);
            } else if (id == R.id.navPayment) {
                // These "in development" items only show a toast and leave intent null, so the
                // navigation block below is skipped and this screen stays open.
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
                // The support screen gets the logged-in user's name and e-mail as extras, read
                // from the login data kept on the application object.
                final LoginResponse userData = ((IRecargaApplication)getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                // Clears the task so the chosen feature becomes the new root: CLEAR_TOP plus
                // finishAffinity drop this screen and those below it in the task before the new
                // one starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
        // Applied after super.onBackPressed so the closing transition uses the reverse slide
        // animations instead of the default.
        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow is routed to onBackPressed so it behaves like the system
                // back key, animation included.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void showNoConnectionSnackMessage() {
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        final Snackbar snackbar = Snackbar.make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        // Reaches the snackbar's inner text view by the design library's id to recolor the message
        // yellow; showSnackMessage below keeps the default color.
        final TextView tv = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        tv.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void showProgress() {
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot dismiss the spinner by tapping outside or
            // pressing back while a request is running.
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
        // Dismissing here stops a dialog that is still showing from outliving the destroyed
        // activity's window.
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
        final Intent loginIntent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK empties the whole task, so the login screen becomes its only
        // activity and back cannot return to screens opened with the old token.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    @Override
    public void setAddress(SearchCEPResponse response) {
        this.etNeighborhood.setText("");
        this.etAddress.setText("");
        this.etState.setText("");
        this.etCity.setText("");

        this.etNeighborhood.setText(response.getNeighborhood());
        this.etAddress.setText(response.getAddress());
        this.etState.setText(response.getState());
        this.etCity.setText(response.getCity());
    }

    @Override
    public void navigateToPreviousActivity() {
        onBackPressed();
    }

    @Override
    public void goToSummaryActivity() {
        // This screen is not finished, so pressing back on the summary returns here with the
        // fields still filled in.
        final Intent intent = new Intent(this, ConsortiumSummaryActivity.class);

        // Writes into the ConsortiumData received in init, so the object carries the earlier
        // steps' data plus these seven address fields.
        this.consortiumData.setPersonCEP(etCEP.getText().toString());
        this.consortiumData.setPersonAddress(etAddress.getText().toString());
        this.consortiumData.setPersonNumber(etNumber.getText().toString());
        this.consortiumData.setPersonNeighborhood(etNeighborhood.getText().toString());
        this.consortiumData.setPersonComplement(etComplement.getText().toString());
        this.consortiumData.setPersonState(etState.getText().toString());
        this.consortiumData.setPersonCity(etCity.getText().toString());

        // Same "CONSORTIUM_DATA" key that init reads, so each step in the flow receives and
        // extends one object.
        intent.putExtra("CONSORTIUM_DATA", this.consortiumData);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @OnClick(R.id.btnNext)
    public void nextButtonTouched() {
        // Every field is checked without stopping at the first failure, so all empty ones are
        // marked at once; for example, with CEP and city empty both get setFieldInvalid, the toast
        // shows and no navigation happens.
        boolean isValid = true;

        if (TextUtils.isEmpty(this.etCEP.getText().toString())) {
            this.etCEP.setFieldInvalid();
            isValid = false;
        }

        if (TextUtils.isEmpty(this.etAddress.getText().toString())) {
            this.etAddress.setFieldInvalid();
            isValid = false;
        }

        // etComplement is never checked, so the complement is the one optional field.
        if (TextUtils.isEmpty(this.etNumber.getText().toString())) {
            this.etNumber.setFieldInvalid();
            isValid = false;
        }

        if (TextUtils.isEmpty(this.etNeighborhood.getText().toString())) {
            this.etNeighborhood.setFieldInvalid();
            isValid = false;
        }

        if (TextUtils.isEmpty(this.etState.getText().toString())) {
            this.etState.setFieldInvalid();
            isValid = false;
        }

        if (TextUtils.isEmpty(this.etCity.getText().toString())) {
            this.etCity.setFieldInvalid();
            isValid = false;
        }

        if (isValid) {
            goToSummaryActivity();
        } else{
            showToastMessage("Preencha os campos obrigatórios.");
        }
    }

    @Override
    public void init() {
        // Reads the Parcelable ConsortiumData from the launching intent's extras; the screen
        // expects to be started with that extra present.
        this.consortiumData = getIntent().getExtras().getParcelable("CONSORTIUM_DATA");

        // The LinearLayout is made clickable so it can act as the clean button, which empties
        // every field through clearFields.
        this.btnLinearLayouClean.setClickable(true);
        this.btnLinearLayouClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFields();
            }
        });

        // The state is picked from a dialog, not typed
        this.etState.setInputType(InputType.TYPE_NULL);
        this.etState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasWindowFocus is false while another window such as an open dialog holds focus,
                // so a click then does not stack a second state dialog.
                if (hasWindowFocus()) {
                    showStateDialog();
                }
            }
        });
        // Also opens the picker when the field gains focus, for example by moving from the
        // previous field, since the field cannot be typed into.
        this.etState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showStateDialog();
                }
            }
        });

        this.etCEP.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs when focus leaves the CEP field, not on each keystroke, passing
                // the current text and the connection state at that moment.
                if (!hasFocus) {
                    presenter.searchCEP(etCEP.getText().toString(), NetworkStatsUtil.isConnected(ConsortiumPersonAddressActivity.this));
                }
            }
        });

        // The pattern has five places, a hyphen and three places, matching the Brazilian CEP
        // format.
        this.etCEP.addTextChangedListener(Mask.CEP("#####-###", this.etCEP));
    }

    public void showStateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getText(R.string.selecioneopcao));

        // The 27 two-letter codes of the Brazilian states and federal district; the order matters
        // because the click handler maps the tapped position back into this list.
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
                // Uses the tapped index on the same list shown, so position 0 writes "AC" and
                // position 26 writes "TO".
                ConsortiumPersonAddressActivity.this.etState.setText(items.get(position));
            }
        });

        final AlertDialog dialog = builder.create();
        // The width is set in onShow because the dialog's window attributes are in final form only
        // once it is shown; copyFrom keeps the other attributes and only width and height change.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                final Window window = ((AlertDialog) dialog).getWindow();
                final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        });
        dialog.show();
    }

    /**
     * Empties all seven inputs, including the optional complement; consortiumData is not touched
     * until goToSummaryActivity runs.
     */
    public void clearFields() {
        this.etCEP.setText("");
        this.etAddress.setText("");
        this.etNumber.setText("");
        this.etNeighborhood.setText("");
        this.etComplement.setText("");
        this.etState.setText("");
        this.etCity.setText("");
    }

    @Override
    public String getUserToken() {
        // The token comes from the login data kept on the application object, so it reflects the
        // current session rather than anything stored by this screen.
        return ((IRecargaApplication)getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void setupHideKeyboardEvent() {
        // Taps on the background container hide the soft keyboard, using the tapped view's window
        // token, which belongs to the same window as the form fields.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.container_parent);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) ConsortiumPersonAddressActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
