/*
 * Shows the price and description of three query products, opens a first-step screen for the
 * chosen one, and hosts the app's navigation drawer. The product catalogue lives in the
 * IRecargaApplication object. onCreate renders it directly, or asks QueryListPresenter to load it,
 * and the presenter hands the result back through setupListQueries. setData copies the catalogue
 * list into ListQueries, and the three button handlers later search that field by product id to
 * build the extra for the next screen. The remaining methods serve the presenter's view interface:
 * progress dialog, messages, launch extras, token access and redirecting to login.
 */
package com.br.dordenor.irecarga.ui.activities.features.query;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.GetQueriesResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.QueryItem;
import com.br.dordenor.irecarga.logic.model.pojo.QueryItemResponse;
import com.br.dordenor.irecarga.logic.model.pojo.QuerySelected;
import com.br.dordenor.irecarga.logic.presenters.features.query.QueryListPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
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

public class QueryListActivity extends AppCompatActivity implements
        QueryListPresenter.IQueryListPresenterView,
        NavigationView.OnNavigationItemSelectedListener {

    // P->V
    private ProgressDialog progressDialog;

    // Presenter
    private QueryListPresenter presenter;

    @Bind(R.id.tvQuery4Name)
    protected TextView tvQuery4Name;

    @Bind(R.id.tvQuery4Value)
    protected TextView tvQuery4Value;

    @Bind(R.id.tvQuery10Name)
    protected TextView tvQuery10Name;

    @Bind(R.id.tvQuery10Value)
    protected TextView tvQuery10Value;

    @Bind(R.id.tvQuery11Name)
    protected TextView tvQuery11Name;

    @Bind(R.id.tvQuery11Value)
    protected TextView tvQuery11Value;

    @Bind(R.id.container_parent_query4)
    protected LinearLayout container_parent_query4;
    @Bind(R.id.container_parent_query10)
    protected LinearLayout container_parent_query10;
    @Bind(R.id.container_parent_query11)
    protected LinearLayout container_parent_query11;

    /**
     * Holds the catalogue list from the last setData call. It is null until then, and each button
     * handler iterates it.
     */
    private ArrayList<QueryItemResponse> ListQueries;

    /**
     * Prints at least one integer digit and exactly two decimals, using the default locale's
     * decimal separator; for example 12.5 becomes "12.50" and 0.3 becomes "0.30".
     */
    DecimalFormat format = new DecimalFormat("##0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_list);
        // Must follow setContentView, because the bound fields are found in the inflated layout
        // and setData writes into them right below.
        ButterKnife.bind(this);

        // Set ActionBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The home button shows the drawer icon, but onOptionsItemSelected handles it by opening
        // MainV2Activity, not the drawer.
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this,
                R.drawable.drawer_icon));

        // Initialize Presenter (If not exists)
        if(presenter == null) {
            // Connectivity is sampled once, when the presenter is built. The field has no
            // initializer, so each new instance constructs a presenter here.
            presenter = new QueryListPresenter(this, NetworkStatsUtil.isConnected(this));
        }

        // Fill the query list; when log-in stored no catalogue (e.g. after sign-up), load it first
        if (((IRecargaApplication) getApplication()).getQueriesData() != null) {
            setData();
        } else {
            // The loaded catalogue comes back through setupListQueries, which stores it and then
            // calls setData.
            presenter.loadQueries();
        }

        // Set Menu
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Connectivity is checked before any menu id is looked at, so with no connection every item
     * only shows a snackbar. Items that only show a toast leave intent null, so no navigation
     * happens for them.
     */
    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {

        Intent intent = null;

        // Get the view id
        int id = item.getItemId();

        // Check for connection
        if(NetworkStatsUtil.isConnected(this)) {

            if(id == R.id.navRecharge)
                intent = new Intent(this, RechargeNumberActivity.class);
            else if(id == R.id.navPayment)
                showToastMessage("Produto em desenvolvimento");
            else if(id == R.id.navConsortium)
                intent = new Intent(this, ConsortiumPurchaseInformationActivity.class);
            else if(id == R.id.navQuery)
                intent = new Intent(this, QueryListActivity.class);
            else if(id == R.id.navAddFounds)
                intent = new Intent(this, AddFoundsActivity.class);
            else if(id == R.id.navDepositExtract)
                intent = new Intent(this, DepositExtractActivity.class);
            else if(id == R.id.navTransferAccount)
                showToastMessage("Produto em desenvolvimento");
            else if(id == R.id.navRequestCard)
                showToastMessage("Produto em desenvolvimento");
            else if(id == R.id.navTransferMoney)
                showToastMessage("Produto em desenvolvimento");
            else if(id == R.id.navReceiptSearch)
                intent = new Intent(this, VoucherSearchActivity.class);
            else if(id == R.id.navProfile)
                intent = new Intent(this, MyRegistrationActivity.class);
            else if(id == R.id.navSupport) {
                // Requires login data to be present; the user's name and email travel to
                // SupportActivity as extras.
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();

                // Configure the intent
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if(id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            // Check for not null
            if(intent != null) {
                //Set and Start the new activity
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // finishAffinity closes this activity and those below it in the task, so the
                // started screen becomes the new root. Choosing navQuery therefore restarts this
                // screen fresh.
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }
        } else { // No connection available
            // Inform the user
            showNoConnectionSnackMessage();
        }

        // Returning true on every path keeps the tapped item shown as selected.
        return true;
    }

    @Override
    public void navigateToQueryDetailsActivity(QueryItem item) {

    }

    @Override
    public void onBackPressed() {
        // Implement this to add animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        boolean handled = true;
        // Parse the selected item
        switch (menuItem.getItemId()) {
            case android.R.id.home:

                // MainV2Activity is started on top without finishing this activity, so this screen
                // stays in the back stack.
                Intent intent = new Intent(this, MainV2Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                handled = false;
                break;

            default:
                handled = super.onOptionsItemSelected(menuItem);
        }

        return handled;
    }

    @Override
    public Bundle getExtras() {
        // Returns null when the launching intent carried no extras.
        return getIntent().getExtras();
    }

    @Override
    public String getUserToken() {

        // Reads the token from the stored login data, which must exist by the time this is called.
        return ((IRecargaApplication) getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void navigateToPreviousActivity() {
        onBackPressed();
    }

    @Override
    public void showProgress() {
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot dismiss it while a request is running; it closes
            // only through hideProgress or onDestroy.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getText(R.string.conectando_aguarde));
        }

        progressDialog.show();
    }

    @Override
    public  void setData(){

        // Get objects
        ListQueries = ((IRecargaApplication) getApplication()).getQueriesData().getListQueries();

        // All rows start hidden, so a product missing from the list, or present with status false,
        // stays hidden.
        container_parent_query4.setVisibility(View.GONE);
        container_parent_query10.setVisibility(View.GONE);
        container_parent_query11.setVisibility(View.GONE);

        for (QueryItemResponse item: ListQueries)
        {
            // Only ids 4, 10 and 11 have rows; any other id is skipped. The texts are set even
            // when the row stays hidden. For example, id 10 with status false and value 3.5 fills
            // "R$ 3.50", and the row stays GONE.
            if(item.getId() == 4){
                 if(item.getStatus())
                     container_parent_query4.setVisibility(View.VISIBLE);
                tvQuery4Name.setText(item.getDescription());
                tvQuery4Value.setText("R$ "+format.format(item.getValue()));
            } else if(item.getId() == 10){
                if(item.getStatus())
                    container_parent_query10.setVisibility(View.VISIBLE);
                tvQuery10Name.setText(item.getDescription());
                tvQuery10Value.setText("R$ "+format.format(item.getValue()));
            }
            else if(item.getId() == 11){
                if(item.getStatus())
                    container_parent_query11.setVisibility(View.VISIBLE);
                tvQuery11Name.setText(item.getDescription());
                tvQuery11Value.setText("R$ "+format.format(item.getValue()));
            }
        }
    }

    @Override
    public void setupListQueries(GetQueriesResponse response) {
        // Save the response
        ((IRecargaApplication) getApplicationContext()).setQueriesData(response);
        setData();
    }

    @OnClick(R.id.btnNextQuery01)
    public void nextButtonQuery01Touched(){

        Intent intent = new Intent(this, Query01FisrtStepActivity.class);

        QuerySelected queryItem = new QuerySelected();

        // Button 01 sends product id 11, button 02 sends id 10, and button 03 sends id 4. If the
        // id is absent from the list, the QuerySelected is sent with whatever its fields hold
        // after construction.
        for (QueryItemResponse item: ListQueries)
        {
            if(item.getId() == 11){
                queryItem.setId(item.getId());
                queryItem.setValue(item.getValue());
                queryItem.setName(item.getDescription());
                break;
            }
        }

        // The step screen reads the chosen product's id, price and name under the key
        // "QUERY_DATA".
        intent.putExtra("QUERY_DATA", queryItem);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @OnClick(R.id.btnNextQuery02)
    public void nextButtonQuery02Touched(){

        Intent intent = new Intent(this, Query02FisrtStepActivity.class);

        QuerySelected queryItem = new QuerySelected();

        for (QueryItemResponse item: ListQueries)
        {
            if(item.getId() == 10){
                queryItem.setId(item.getId());
                queryItem.setValue(item.getValue());
                queryItem.setName(item.getDescription());
                break;
            }
        }

        intent.putExtra("QUERY_DATA", queryItem);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @OnClick(R.id.btnNextQuery03)
    public void nextButtonQuery03Touched(){

        Intent intent = new Intent(this, Query03FisrtStepActivity.class);

        QuerySelected queryItem = new QuerySelected();

        for (QueryItemResponse item: ListQueries)
        {
            if(item.getId() == 4){
                queryItem.setId(item.getId());
                queryItem.setValue(item.getValue());
                queryItem.setName(item.getDescription());
                break;
            }
        }

        intent.putExtra("QUERY_DATA", queryItem);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void hideProgress() {
        // Assumes showProgress ran first; before that the dialog field is null.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only if showProgress ran. Dismissing it here keeps a still-showing
        // dialog from outliving its window.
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
        // The snackbar is anchored to the coordinator_layout view, which the layout must contain.
        Snackbar snackbar = Snackbar
                .make((CoordinatorLayout) findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG);

        snackbar.show();
    }

    @Override
    public void invalidateToken() {

        // Redirect to login
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the whole task before the login screen starts,
        // so Back cannot return to screens that used the invalid token.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);

        // Destroy this activity
        finish();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout layout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);

        Snackbar snackbar = Snackbar.make(layout, getText(R.string.semconexao),
                Snackbar.LENGTH_LONG);
        // snackbar_text is the support library's message TextView inside the snackbar; it is
        // recolored here so the no-connection notice stands out.
        TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.YELLOW);
        snackbar.show();
    }
}
