/*
 * Screen that collects a document number, phone and ZIP code plus optional extras for a query,
 * then passes them on to the next query step. onCreate binds the views and creates a
 * Query02FisrtStepPresenter, which receives next-button taps and calls back through the view
 * interface methods here. setupListAdditionals inflates one row per additional and keeps
 * listQueryAdditionalItem in step with the checked boxes. The identity watcher installed by init
 * then leaves only the rows that match the typed document kind selectable.
 * goToQuerySecondStepActivity strips mask characters from the three fields, writes them into the
 * QuerySelected received from the launching intent and forwards it with the chosen additionals.
 */
package com.br.dordenor.irecarga.ui.activities.features.query;

import android.app.Activity;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.CpfCnpjMask;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.common.components.StateMaskedEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.GetAdditionalsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.QueryItem;
import com.br.dordenor.irecarga.logic.model.pojo.QueryItemResponse;
import com.br.dordenor.irecarga.logic.model.pojo.QuerySelected;
import com.br.dordenor.irecarga.logic.presenters.features.query.Query02FisrtStepPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Query02FisrtStepActivity extends AppCompatActivity
        implements Query02FisrtStepPresenter.IQuery02FisrtStepView, NavigationView.OnNavigationItemSelectedListener {

    @Bind(R.id.listViewAdditional)
    protected ListView listViewAdditional;
    @Bind(R.id.etIdentity)
    protected StateEditText etIdentity;
    @Bind(R.id.etPhone)
    protected StateMaskedEditText etPhone;
    @Bind(R.id.etZipCode)
    protected StateMaskedEditText etZipCode;

    /**
     * Built in onCreate, which passes in the connectivity state read at that moment.
     */
    private Query02FisrtStepPresenter presenter;
    /**
     * Created lazily by showProgress and reused on later calls; onDestroy dismisses it if it
     * exists.
     */
    private ProgressDialog progressDialog;
    private QueryItem queryItem;
    /**
     * Additionals the user has checked, in the order they were checked; the checkbox listeners
     * fill it, and it is sent to the second step as QUERY_ADDITIONAL_DATA.
     */
    private ArrayList<QueryItemResponse> listQueryAdditionalItem;
    /**
     * Holds one inflated row per additional; ValidateAdditional walks its children, so
     * setupListAdditionals must have run before any validation.
     */
    private LinearLayout linearLayoutList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_query02_first_step);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The home-as-up arrow uses a custom drawable; its taps arrive in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        if (presenter == null) {
            presenter = new Query02FisrtStepPresenter(this, NetworkStatsUtil.isConnected(this));
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        Intent intent = null;

        // Navigation happens only when connected. Items still in development show a toast and
        // leave intent null, so the current screen stays. For a real target, finishAffinity closes
        // this activity and those below it in the task that share its affinity before the new one
        // starts, so the drawer switches screens instead of stacking them. The method always
        // reports the item as handled.
        if (NetworkStatsUtil.isConnected(this)) {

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
                // The support screen receives the logged-in user's name and e-mail as extras.
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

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

        return true;
    }

    /**
     * Setup additionals list
     *
     * @param response : Response with additionals list
     */
    @Override
    public void setupListAdditionals(GetAdditionalsResponse response) {

        final ArrayList<QueryItemResponse> listAdditionals = response.getListAdditionals();
        // Each call starts a fresh, empty selection list.
        listQueryAdditionalItem = new ArrayList<QueryItemResponse>();
        // Formats with two decimals and at least one integer digit: 12.5 becomes 12.50 and 0.5
        // becomes 0.50, with the separator following the default locale.
        DecimalFormat df = new DecimalFormat("##0.00");

        linearLayoutList = (LinearLayout) findViewById(R.id.linearLayoutList);

        for (int i = 0; i < listAdditionals.size(); i++){

            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View mLinearView = inflater.inflate(R.layout.recycler_queryadditional, null);
            final TextView tvName = (TextView) mLinearView.findViewById(R.id.tvName);
            final TextView tvValue = (TextView) mLinearView.findViewById(R.id.tvValue);
            final CheckBox checkBoxItem = (CheckBox) mLinearView.findViewById(R.id.checkBoxItem);

            final QueryItemResponse item = listAdditionals.get(i);

            // The tag carries the item so that ValidateAdditional can later read its type and
            // remove it from the selection.
            mLinearView.setTag(item);

            String name = item.getDescription();
            String value = "R$ " + df.format(item.getValue());

            tvName.setText(name);
            tvValue.setText(value);

            linearLayoutList.addView(mLinearView);

            // Keeps the selection list in step with the box: checking appends the item and
            // unchecking removes it. A setChecked(false) from ValidateAdditional also passes
            // through here when it changes the state.
            checkBoxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (checkBoxItem.isChecked()) {
                        listQueryAdditionalItem.add(item);
                    }else {
                        listQueryAdditionalItem.remove(item);
                    }
                }
            });

            // A tap anywhere on the row toggles the box, which then fires the listener above.
            mLinearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxItem.setChecked(!checkBoxItem.isChecked());
                }
            });

        }

    }

    @Override
    public Bundle getBundleExtra() {
        // Returns null when the activity was started without extras.
        return getIntent().getExtras();
    }

    @Override
    public void goToQuerySecondStepActivity() {

        Intent intent = new Intent(Query02FisrtStepActivity.this, QuerySecondStepActivity.class);

        // Reuses the QuerySelected received under QUERY_DATA and overwrites its document, ZIP and
        // phone before forwarding it under the same key.
        QuerySelected querySelected = (QuerySelected) getIntent().getExtras().getParcelable("QUERY_DATA");

        // Mask punctuation is stripped: an identity typed as 123.456.789-09 becomes 12345678909,
        // and a ZIP of 01234-567 becomes 01234567.
        querySelected.setNumDoc( etIdentity.getText().toString()
                                .replace("-", "")
                                .replace(".", "")
                                .replace("/", "")
        );
        querySelected.setZIPCode( etZipCode.getText().toString()
                                .replace("-", "")
        );
        // Only spaces and parentheses are removed, so text such as (11) 98765-4321 becomes
        // 1198765-4321 and keeps its hyphen.
        querySelected.setPhone( etPhone.getText().toString()
                                .replace(" ", "")
                                .replace("(", "")
                                .replace(")", "")
        );

        intent.putExtra("QUERY_DATA", querySelected);
        // Goes through the Serializable overload of putExtra, since ArrayList itself is not
        // Parcelable.
        intent.putExtra("QUERY_ADDITIONAL_DATA", listQueryAdditionalItem);

        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    @OnClick(R.id.btnNext)
    public void nextButtonTouched() {
        // Sends the identity with dots, hyphens and slashes removed, the same stripping that
        // goToQuerySecondStepActivity applies.
        presenter.nextButtonTouched(etIdentity.getText().toString()
                .replace("-", "")
                .replace(".", "")
                .replace("/", "")
        );
    }

    @Override
    public String getApplicationUserToken() {
        return ((IRecargaApplication) getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void setFieldInvalid() {
        etIdentity.setFieldInvalid();
    }

    @Override
    public void init() {
        // Two watchers share the field: one applies CpfCnpjMask, and the other filters the
        // additionals whenever the unmasked text reaches a full document length.
        etIdentity.addTextChangedListener(CpfCnpjMask.insert(etIdentity));

        etIdentity.addTextChangedListener(twValidateAdditional(etIdentity));
    }

    public TextWatcher twValidateAdditional(final EditText ediTxt) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The unmasked length picks the document kind: 11 characters selects type 2 and 14
                // selects type 3. Any other length, including a partial entry, leaves the rows as
                // they were.
                String str = CpfCnpjMask.unmask(s.toString());

                if (str != null && str.length() == 11) {
                    ValidateAdditional(2); // CPF
                }else if (str != null && str.length() == 14) {
                    ValidateAdditional(3); // CNPJ
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Resets every row to unchecked and disabled and removes its item from the selection. It then
     * re-enables rows whose type is 1 or equals the given type. For example, with type 2, rows of
     * types 1 and 2 become selectable and rows of type 3 stay disabled. It runs on each change
     * that produces a full length, so earlier choices are cleared each time.
     */
    public void ValidateAdditional(int type) {
        int childcount = linearLayoutList.getChildCount();

        for (int i=0; i < childcount; i++){
            View v = linearLayoutList.getChildAt(i);

            QueryItemResponse additional = (QueryItemResponse) v.getTag();
            CheckBox checkBoxItem = (CheckBox) v.findViewById(R.id.checkBoxItem);

            checkBoxItem.setChecked(false);
            checkBoxItem.setEnabled(false);
            v.setEnabled(false);

            listQueryAdditionalItem.remove(additional);

            if (additional.getType() == 1 || additional.getType() == type) {
                checkBoxItem.setEnabled(true);
                v.setEnabled(true);
            }
        }
    }

    /**
     * Reads the same token from the application's stored login data as getApplicationUserToken.
     */
    @Override
    public String getUserToken() {
        return ((IRecargaApplication) getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void navigateToPreviousActivity() {
        // Goes through onBackPressed so that this navigation also plays the reverse transition.
        onBackPressed();
    }

    @Override
    public void showProgress() {
        // Built once as an indeterminate dialog that the user cannot cancel, with a fixed message,
        // and shown again on later calls.
        if(progressDialog == null) {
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
        // Dismissing here keeps the dialog from outliving the window it is attached to.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Generate toast message
     *
     * @param message : Message body
     */
    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackMessage(String message) {
        // The snackbar anchors to the CoordinatorLayout with id coordinator_layout, which the
        // layout must contain.
        Snackbar snackbar = Snackbar
                .make((CoordinatorLayout) findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG);

        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // These flags clear the whole task, so the login screen starts alone and back cannot
        // return to screens that relied on the token.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    @Override
    public void showNoConnectionSnackMessage() {

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snackbar = Snackbar.make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);

        // Changing message text color
        View snackBarView = snackbar.getView();
        // Finds the snackbar's own text view by the design library's id to recolor the message
        // yellow.
        TextView addTextView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        addTextView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse slide after the default back handling; the home arrow reaches this
        // same path through onOptionsItemSelected.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(menuItem);
        }
        return result;
    }

    @Override
    public void setupHideKeyboardEvent() {
        LinearLayout container = (LinearLayout) findViewById(R.id.container_parent);
        // A tap on empty space in the container hides the soft keyboard, using the tapped view's
        // window token.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
