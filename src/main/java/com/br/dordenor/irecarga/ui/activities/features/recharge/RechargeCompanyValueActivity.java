/*
 * Second step of the phone recharge flow: it lists carriers in a three-column grid, offers
 * recharge values through a pick list on a read-only field, and hands the resulting ReloadPhone to
 * the PIN step. The activity is the view for RechargeCompanyValuePresenter, which is created and
 * initialised once in onCreate. Company picks, value picks, value-field touches and next-button
 * taps all go to the presenter, and the overridden interface methods are the calls it can make
 * back. Data from the number step arrives in the launching intent's extras, which getBundleExtra
 * returns. A drawer menu leads to other features when the device is online.
 */
package com.br.dordenor.irecarga.ui.activities.features.recharge;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.RecyclerItemClickListener;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.ListCompaniesResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ReloadPhone;
import com.br.dordenor.irecarga.logic.presenters.features.recharge.RechargeCompanyValuePresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;
import com.br.dordenor.irecarga.ui.adapters.CompanyGridAdapter;

import java.util.List;

public class RechargeCompanyValueActivity extends AppCompatActivity implements RechargeCompanyValuePresenter.IReloadCompanyValueView,
        NavigationView.OnNavigationItemSelectedListener{

    private RechargeCompanyValuePresenter presenter;
    /**
     * Null until the first showProgress, which creates the dialog and reuses it afterwards;
     * hideProgress checks for null before dismissing.
     */
    private ProgressDialog progressDialog;

    @Bind(R.id.rvCompanies)
    protected RecyclerView rvCompanies;

    @Bind(R.id.etValue)
    protected StateEditText etValue;

    /**
     * Views are bound before the presenter is created, so any view method the presenter calls
     * during init already finds rvCompanies and etValue set. The presenter is null on every new
     * instance, so a recreated activity builds and initialises a fresh one.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reload_company_value);
        ButterKnife.bind(this);

        // Set a Toolbar to replace the ActionBar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        if(presenter == null) {
            presenter = new RechargeCompanyValuePresenter(this);
            presenter.init();
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * When offline, nothing navigates and the no-connection snackbar shows. When online, items
     * with a target screen set an intent; the other items only show a toast and leave the intent
     * null, so the user stays here. The method returns true either way, so the drawer marks the
     * item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Verifica se a aplicacao esta conectada a internet
        if(NetworkStatsUtil.isConnected(this)) {

            Intent intent = null;

            // Picking recharge here restarts the flow at the number step and drops this step's
            // choices.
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
                // The name and email come from the login data held by the application object and
                // are passed on as the FullName and Email extras.
                LoginResponse userData = ((IRecargaApplication)this.getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity, so the chosen screen starts as the only one left.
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

    @Override
    public void setupHideKeyboardEvent(){
    }

    /**
     * The toolbar home button and navigateToPreviousActivity both route through here, so every way
     * back plays the same reverse slide animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        switch(menuItem.getItemId()){
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Returns the extras of the launching intent, where RechargeNumberActivity puts the first
     * step's ReloadPhone under RELOAD_FIRST_STEP_DATA. It returns null when the intent carried no
     * extras.
     */
    @Override
    public Bundle getBundleExtra(){
        return this.getIntent().getExtras();
    }

    /**
     * Lays the companies out three per row; setHasFixedSize tells the RecyclerView that adapter
     * changes do not alter its own size. Selection is wired up by registerOnItemClickListener, not
     * by the adapter.
     */
    @Override
    public void setupCompanyGrid(ListCompaniesResponse response){
        rvCompanies.setLayoutManager(new GridLayoutManager(this,3));
        rvCompanies.setHasFixedSize(true);

        CompanyGridAdapter companyAdapter = new CompanyGridAdapter(this, response.getListCompanies());
        rvCompanies.setAdapter(companyAdapter);

        this.registerOnItemClickListener(rvCompanies);
    }

    public String getUserToken(){
        return ((IRecargaApplication)this.getApplication()).getUserLoginData().getToken();
    }

    /**
     * Maps a tap or a long press at a position to the company at the same index of the adapter's
     * list and hands that company to the presenter, so both gestures select. Each call adds one
     * more touch listener.
     */
    public void registerOnItemClickListener(final RecyclerView recyclerView){
        RecyclerItemClickListener mItemTouchListener = new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For example, position 4 in the three-column grid is the middle cell of the
                // second row and the fifth company in the list.
                presenter.setSelectedCompany(((CompanyGridAdapter)recyclerView.getAdapter()).getCompanies().get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
                presenter.setSelectedCompany(((CompanyGridAdapter)recyclerView.getAdapter()).getCompanies().get(position));
            }
        });
        recyclerView.addOnItemTouchListener(mItemTouchListener);
    }

    /**
     * TYPE_NULL keeps the soft keyboard away and blocks typing, so the value can only come from
     * the options dialog. Both listeners are needed: in touch mode, the first tap on an unfocused
     * field only gives it focus, which the focus listener catches, and later taps on the focused
     * field arrive as clicks.
     */
    @Override
    public void setupValuesEditText() {
        etValue.setInputType(InputType.TYPE_NULL);
        etValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are passed on only while the activity window has focus, which it
                    // lacks while a dialog such as the options list is in front.
                    if (hasWindowFocus()) {
                        presenter.valuesFieldTouched(NetworkStatsUtil.isConnected(RechargeCompanyValueActivity.this));
                    }
                }
            }
        );
        etValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    presenter.valuesFieldTouched(NetworkStatsUtil.isConnected(RechargeCompanyValueActivity.this));
                }
            }
        });
    }

    /**
     * Shows the options as a list. Picking one fills the field with the chosen string and records
     * the same string with the presenter, and tapping an item also closes the dialog. The custom
     * background is applied once the dialog shows.
     */
    @Override
    public void showValuesDialog(final List<String> response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getText(R.string.selecioneopcao));
        builder.setItems(response.toArray(new CharSequence[response.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                etValue.setText(response.get(position));
                presenter.setSelectedValue(response.get(position));
            }
        });

        AlertDialog valuesDialog = builder.create();
        valuesDialog.setOnShowListener(new AlertDialog.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((AlertDialog) dialog).getWindow().setBackgroundDrawableResource(R.drawable.background_popup);
            }
        });
        valuesDialog.show();
    }

    @Override
    @OnClick(R.id.btnNext)
    public void nextButtonTouched(){
        this.presenter.nextButtonTouched();
    }

    @Override
    public void resetValueField(){
        etValue.setText("");
    }

    /**
     * Opens the PIN step with the ReloadPhone stored under RELOAD_SECOND_STEP_DATA. This screen is
     * not finished, so back returns here.
     */
    @Override
    public void navigateToRechargePinActivity(ReloadPhone reloadPhoneRequest) {
        Intent intent = new Intent(this, RechargePinActivity.class);
        intent.putExtra("RELOAD_SECOND_STEP_DATA", reloadPhoneRequest);
        startActivity(intent);
        this.overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void navigateToPreviousActivity() {
        this.onBackPressed();
    }

    @Override
    public void disableValueFieldButton(){
        etValue.setEnabled(false);
    }

    @Override
    public void enableValueFieldButton(){
        etValue.setEnabled(true);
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
     * The title and message are set only when the dialog is first created.
     */
    @Override
    public void showProgress() {
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(this.getText(R.string.loadingtitle));
            progressDialog.setMessage(this.getText(R.string.loadingmessage));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses a progress dialog that may still be showing, so it is not left attached to the
     * destroyed activity's window.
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
     * NEW_TASK together with CLEAR_TASK empties the task, so the login screen becomes its only
     * activity and back cannot return here.
     */
    @Override
    public void invalidateToken(){
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }
}
