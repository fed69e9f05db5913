/*
 * First step of the phone recharge flow: it collects an area code and a phone number and opens the
 * company-value step with them. RechargeNumberPresenter, given this activity as its view in
 * onCreate, receives next-button taps. getInputData, resetFieldsStatus, highlightFields and
 * navigateToReloadSecondStep are the view calls available to it, for reading the input, marking
 * fields and moving on. The drawer and toolbar lead to other features, and a tap on the background
 * hides the keyboard.
 */
package com.br.dordenor.irecarga.ui.activities.features.recharge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhone;
import com.br.dordenor.irecarga.logic.presenters.features.recharge.RechargeNumberPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

import java.util.List;

public class RechargeNumberActivity extends AppCompatActivity implements RechargeNumberPresenter.IReloadNumberView,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created once per instance in onCreate; no init call follows here, unlike the company-value
     * screen.
     */
    private RechargeNumberPresenter presenter;
    private ProgressDialog progressDialog;

    @Bind(R.id.etPhone)
    protected StateEditText etPhone;

    @Bind(R.id.etDDD)
    protected StateEditText etDDD;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reload_number);
        ButterKnife.bind(this);

        // Set a Toolbar to replace the ActionBar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The home indicator uses the drawer icon, but its tap is handled in onOptionsItemSelected
        // by opening MainV2Activity rather than a drawer.
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.drawer_icon));

        if(presenter == null) {
            presenter = new RechargeNumberPresenter(this);
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * When offline, the no-connection snackbar shows and nothing navigates. When online, an item
     * with a target screen closes this activity and the same-affinity activities below it through
     * finishAffinity and starts that screen; toast-only items leave the intent null and stay here.
     * Picking recharge restarts this screen fresh. The method returns true in every case.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Verifica se a aplicacao esta conectada a internet
        if(NetworkStatsUtil.isConnected(this)) {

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
                intent = new Intent(this, VoucherSearchActivity.class);
            } else if (id == R.id.navProfile) {
                intent = new Intent(this, MyRegistrationActivity.class);
            } else if (id == R.id.navSupport) {
                LoginResponse userData = ((IRecargaApplication)this.getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityCompat.finishAffinity(this);
                this.startActivity(intent);
                this.overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                this.finish();
            }
        } else {
            this.showNoConnectionSnackMessage();
        }


        return true;
    }


    /**
     * A tap on the background container hides the soft keyboard, using the tapped view's window
     * token.
     */
    @Override
    public void setupHideKeyboardEvent(){
        LinearLayout container = (LinearLayout)findViewById(R.id.container_parent);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    /**
     * Builds a new ReloadPhone from the raw, untrimmed field text; empty fields give empty
     * strings, and no checks happen here.
     */
    @Override
    public ReloadPhone getInputData() {
        ReloadPhone reloadPhoneData = new ReloadPhone();
        reloadPhoneData.setDdd(etDDD.getText().toString());
        reloadPhoneData.setPhoneNumber(etPhone.getText().toString());

        return reloadPhoneData;
    }

    @Override
    @OnClick(R.id.btnNext)
    public void buttonNextStepTouched(){
        this.presenter.btnNextStepTouched();
    }

    /**
     * Passes the ReloadPhone under RELOAD_FIRST_STEP_DATA, which the next screen returns through
     * getBundleExtra. This screen stays in the back stack, so back returns to it.
     */
    @Override
    public void navigateToReloadSecondStep(ReloadPhone inputData) {
        Intent intent = new Intent(this, RechargeCompanyValueActivity.class);
        intent.putExtra("RELOAD_FIRST_STEP_DATA", inputData);
        startActivity(intent);
        this.overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    /**
     * Resets both fields through StateEditText.resetField, whichever of them were marked before.
     */
    @Override
    public void resetFieldsStatus() {
        etDDD.resetField();
        etPhone.resetField();
    }

    /**
     * Marks each listed field invalid; an empty list changes nothing, and fields not listed keep
     * whatever state they had. Any field type other than PHONE and DDD is ignored.
     */
    @Override
    public void highlightFields(List<ReloadPhone.FieldType> wrongFields) {
        for(ReloadPhone.FieldType fieldType : wrongFields){
            switch (fieldType){
                case PHONE:
                    etPhone.setFieldInvalid();
                    break;
                case DDD:
                    etDDD.setFieldInvalid();
                    break;
                default:break;
            }
        }
    }

    /**
     * Moves focus to the phone field whenever the area code holds exactly two characters.
     */
    @Override
    public void setupDDDField() {
        etDDD.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing 1 and then 1 gives length 2 and jumps. Pasting three
                // characters gives length 3 and does not jump, and deleting back to two characters
                // jumps again.
                if(s.length() == 2){
                    etPhone.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Recolours the snackbar's own text view, found through the design library's snackbar_text id,
     * with sem_conexao_amarelo.
     */
    @Override
    public void showNoConnectionSnackMessage(){
        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), this.getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        TextView txtMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        txtMessage.setTextColor(ContextCompat.getColor(this,R.color.sem_conexao_amarelo));
        snackbar.show();
    }

    /**
     * Creates one dialog lazily, with a message but no title, and reuses it on later calls.
     */
    @Override
    public void showProgress() {
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(this.getText(R.string.loadingmessage));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses any progress dialog still showing, so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackMessage(String message){
        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the task, so login becomes its only activity and
     * back cannot return to this screen.
     */
    @Override
    public void invalidateToken(){
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Every back navigation from this screen plays the reverse slide animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * The home button opens MainV2Activity on top of this screen without finishing it and returns
     * false for that item; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        switch(menuItem.getItemId()){
            case android.R.id.home:
                Intent intent = new Intent(this, MainV2Activity.class);
                startActivity(intent);
                this.overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                return false;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
