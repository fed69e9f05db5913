/*
 * Search screen where the user types a DDD and a phone number, with the search button forwarded to
 * a VoucherSearchPresenter built in onCreate around this activity. Through the IVoucherSearchView
 * methods here, that presenter can read the input as a ListVouchersRequest, reset or highlight the
 * two StateEditText fields, show progress and messages, and open VoucherSearchListActivity with
 * the request. The navigation drawer moves to other screens only while a connection is available,
 * and the toolbar home button opens MainV2Activity. The login data held by IRecargaApplication
 * supplies the user token and the name and email passed to the support screen.
 */
package com.br.dordenor.irecarga.ui.activities.features.voucher;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.ListVouchersRequest;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.presenters.features.voucher.VoucherSearchPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

import java.util.List;

public class VoucherSearchActivity extends AppCompatActivity
        implements VoucherSearchPresenter.IVoucherSearchView, NavigationView.OnNavigationItemSelectedListener{

    @Bind(R.id.etDDD)
    protected StateEditText etDDD;
    @Bind(R.id.etPhone)
    protected StateEditText etPhone;

    /**
     * Created once in onCreate and kept for the life of the activity; every search tap is
     * forwarded to it.
     */
    private VoucherSearchPresenter presenter;
    /**
     * Stays null until the first showProgress call, which creates it; later calls reuse the same
     * dialog.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_search);

        // Must follow setContentView so the binder can find etDDD, etPhone and btnNext in the
        // inflated layout; from then on, btnNext taps call buttonSearchTouched.
        ButterKnife.bind(this);

        //Show the toolbar with the custom icon
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Home-as-up is enabled so the drawer icon produces android.R.id.home, which
        // onOptionsItemSelected turns into a jump to MainV2Activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.drawer_icon));

        // A new activity instance starts with a null field, so each instance builds exactly one
        // presenter.
        if(presenter == null){
            presenter = new VoucherSearchPresenter(this);
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // When offline, no item is acted on and only the no-connection snackbar appears, whatever
        // was tapped.
        if (NetworkStatsUtil.isConnected(this)) {
            // Stays null for items that only show a toast, so those items leave the current screen
            // in place.
            Intent intent = null;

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
                // Picking this same screen still goes through the restart below, which gives a
                // fresh instance with empty fields.
                intent = new Intent(this, VoucherSearchActivity.class);
            } else if (id == R.id.navProfile) {
                intent = new Intent(this, MyRegistrationActivity.class);
            } else if (id == R.id.navSupport) {
                // Name and email come from the login data that the application holds for the
                // signed-in user.
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                // CLEAR_TOP plus finishAffinity closes this activity and those below it with the
                // same affinity before the new screen starts, so the drawer replaces the stack
                // instead of adding to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }
        } else {
            showNoConnectionSnackMessage();
        }

        // Returning true for every item, including the toast-only and offline cases, tells the
        // NavigationView the selection was handled.
        return true;
    }

    @Override
    public void setupHideKeyboardEvent() {
        // Set up UI to hide keyboard events
        CoordinatorLayout container = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        // Taps on empty areas of the coordinator layout close the soft keyboard; taps that child
        // views such as the text fields consume never reach this listener.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    @Override
    public ListVouchersRequest getInputData() {
        // Both fields are copied exactly as typed, with no trimming or validation here, so an
        // empty field gives an empty string in the request.
        ListVouchersRequest request = new ListVouchersRequest();
        request.setDdd(etDDD.getText().toString());
        request.setPhoneNumber(etPhone.getText().toString());

        return request;
    }

    @Override
    @OnClick(R.id.btnNext)
    public void buttonSearchTouched() {
        // Only forwards the tap; what happens next depends entirely on the presenter.
        presenter.btnSearchTouched();
    }

    @Override
    public void resetFieldsStatus() {
        // Clears any invalid state left on the fields by an earlier highlightFields call.
        etDDD.resetField();
        etPhone.resetField();
    }

    @Override
    public void highlightFields(List<ListVouchersRequest.FieldType> fields) {
        // Each listed type marks its own field invalid. An empty list changes nothing, and a
        // repeated type just marks the same field again; values other than DDD and PHONE have no
        // effect.
        for (ListVouchersRequest.FieldType fieldType : fields) {
            switch (fieldType) {
                case DDD:
                    etDDD.setFieldInvalid();
                    break;
                case PHONE:
                    etPhone.setFieldInvalid();
                    break;
            }
        }
    }

    @Override
    public void setupDDDField() {
        etDDD.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Focus jumps to the phone field whenever the DDD text becomes exactly two
                // characters. For example, typing 1 and then 1 gives length 2 and moves on;
                // deleting from three characters down to two also triggers it.
                if (s.length() == 2) {
                    etPhone.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void navigateToListActivity(ListVouchersRequest searchData) {
        Intent intent = new Intent(this, VoucherSearchListActivity.class);
        // The request travels as an extra under VOUCHER_SEARCH_DATA, which
        // VoucherSearchListActivity exposes through getExtras. This screen is not finished, so
        // back returns to the filled-in search.
        intent.putExtra("VOUCHER_SEARCH_DATA", searchData);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public String getUserToken() {
        // Read from the application's login data on every call rather than cached in the activity.
        return ((IRecargaApplication)getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.coordinator_layout), getText(R.string.semconexao), Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();
        // snackbar_text is the Snackbar's own message view, and recoloring it sets the
        // no-connection message apart from the plain messages of showSnackMessage.
        TextView txtMessage = (TextView) sbView.findViewById(R.id.snackbar_text);
        txtMessage.setTextColor(ContextCompat.getColor(this, R.color.sem_conexao_amarelo));

        snackbar.show();
    }

    @Override
    public void showProgress() {
        // Building the dialog only once means repeated calls show the same dialog rather than
        // stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getText(R.string.loadingmessage));
        }

        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // The null check covers calls made before showProgress ever ran, such as onDestroy on a
        // screen that never loaded.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy keeps a dialog that is still open from outliving its window.
        hideProgress();
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackMessage(String message) {
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG);

        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so the login screen becomes its only activity
        // and back cannot return to the screens behind it.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|
                Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(loginIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so that the reverse slide applies to the closing
        // transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result = false;

        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Home opens MainV2Activity without clear flags and without finishing this screen,
                // so the search screen stays in the back stack.
                Intent intent = new Intent(this, MainV2Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
            break;

            default:
                result = super.onOptionsItemSelected(menuItem);
            break;
        }

        // Home yields false; every other item returns whatever the superclass decided.
        return result;
    }
}
