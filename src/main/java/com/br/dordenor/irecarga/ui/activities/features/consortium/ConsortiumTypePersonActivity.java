/*
 * Lets the user choose whether a consortium purchase is for an individual or a company, and
 * forwards that choice. onCreate binds the views, sets up the toolbar and drawer, and creates the
 * presenter. The Next button reads the checked radio button and passes a boolean to the presenter,
 * which can call back into the view methods here. goToPersonDataActivity and
 * goToPartnerDataActivity take the ConsortiumData parcel from the launching intent, stamp a person
 * type on it and hand it to the next screen. The drawer menu opens the app's other features, and
 * invalidateToken returns to login with the task cleared.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumData;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.presenters.features.consortium.ConsortiumTypePersonPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

public class ConsortiumTypePersonActivity extends AppCompatActivity implements ConsortiumTypePersonPresenter.IConsortiumTypePersonView,
                NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by ButterKnife.bind in onCreate from grpTypePerson, and set back to null by the
     * binder's unbind.
     */
    @Bind(R.id.grpTypePerson)
    protected RadioGroup grpTypePerson;

    /**
     * Holds the button last resolved by nextButtonTouched and is reassigned on each Next tap.
     */
    private RadioButton radioButton;

    private ConsortiumTypePersonPresenter presenter;

    /**
     * Created lazily on the first showProgress and reused afterwards; it stays null until then.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consortium_type_person);
        // Must run after setContentView, so that the bound views exist in the inflated layout.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Replaces the default up arrow with the orange icon; taps on it are handled in
        // onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon_orange));

        if(this.presenter == null){
            this.presenter = new ConsortiumTypePersonPresenter(this);
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Checks connectivity first: offline, every item only shows the no-connection snackbar.
     * Online, items that are not ready show a toast and leave intent null, so nothing else
     * happens, while the other items build an intent. Returns true in all cases, marking the event
     * as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(NetworkStatsUtil.isConnected(this)){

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
            } else if (id == R.id.navReceiptSearch){
                intent = new Intent(this, VoucherSearchActivity.class);
            } else if (id == R.id.navProfile){
                intent = new Intent(this, MyRegistrationActivity.class);
            } else if (id == R.id.navSupport){
                // Reads the logged-in user from the application object and passes the name and
                // email to the support screen as the FullName and Email extras.
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            // finishAffinity closes this activity and those beneath it in the task that share its
            // affinity. The chosen feature therefore starts as a fresh top screen instead of
            // stacking on the consortium flow.
            if(intent != null) {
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

        // Called after super so the slide pair applies to this activity's closing transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()){

            // The toolbar's up arrow goes through onBackPressed, so it gets the same slide
            // animation as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }

    }

    @Override
    public void init() {

    }

    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snack = Snackbar.make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        View view = snack.getView();
        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snack.show();
    }

    @Override
    public void showProgress() {
        // Built once as indeterminate and not cancelable, so the user cannot dismiss it with back
        // while a request runs.
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getText(R.string.conectando_aguarde));
        }
        progressDialog.show();
    }

    /**
     * Expects showProgress to have run first, since that is the only place the dialog is created.
     */
    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still on screen from outliving the activity's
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
        Snackbar snack = Snackbar.make((CoordinatorLayout) findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG);
        snack.show();
    }

    @Override
    public void invalidateToken() {
        // NEW_TASK together with CLEAR_TASK empties the current task. Login becomes its only
        // activity, and back cannot return to screens from the old session.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToPreviousActivity() {
        onBackPressed();
    }

    /**
     * Takes the ConsortiumData parcel that launched this screen, marks it with type J, and
     * forwards it under the same CONSORTIUM_DATA key. The launching intent must carry that extra.
     */
    @Override
    public void goToPartnerDataActivity() {
        Intent intent = new Intent(this, ConsortiumPartnerDataActivity.class);
        ConsortiumData consortiumData = getIntent().getExtras().getParcelable("CONSORTIUM_DATA");
        consortiumData.setTypePerson("J");
        intent.putExtra("CONSORTIUM_DATA", consortiumData);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    /**
     * Works like goToPartnerDataActivity, but stamps F and opens the person data screen instead.
     */
    @Override
    public void goToPersonDataActivity() {
        Intent intent = new Intent(this, ConsortiumPersonDataActivity.class);
        ConsortiumData consortiumData = getIntent().getExtras().getParcelable("CONSORTIUM_DATA");
        consortiumData.setTypePerson("F");
        intent.putExtra("CONSORTIUM_DATA", consortiumData);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @OnClick(R.id.btnNext)
    @Override
    public void nextButtonTouched() {
        // Expects a checked button: the id the group returns is resolved back to the RadioButton
        // in this layout. rdbPF sends false to the presenter, rdbPJ sends true, and any other id
        // does nothing.
        int selectedId = grpTypePerson.getCheckedRadioButtonId();
        radioButton = (RadioButton) findViewById(selectedId);
        switch (radioButton.getId()){
            case R.id.rdbPF:
                presenter.nextButtonTouched(false);
                break;
            case R.id.rdbPJ:
                presenter.nextButtonTouched(true);
                break;
            default:break;
        }
    }
}
