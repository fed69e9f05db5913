/*
 * Shows the vouchers found by a search as a vertical list and opens a voucher's details when a row
 * is tapped. onCreate binds the RecyclerView, sets up the toolbar and drawer, and builds a
 * VoucherSearchListPresenter around this activity, calling init on it right away. Through the
 * IVoucherSearchListView methods, the presenter can read the launching intent's extras, hand over
 * the list data, show progress and messages, go back, or send the user to login. Row taps reach
 * the presenter as positions, and the chosen Summary comes back through
 * navigateToVoucherDetailsActivity. The drawer behaves as on the search screen, acting only while
 * connected.
 */
package com.br.dordenor.irecarga.ui.activities.features.voucher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.RecyclerItemClickListener;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.Summary;
import com.br.dordenor.irecarga.logic.presenters.features.voucher.VoucherSearchListPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.VoucherDetailsActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;
import com.br.dordenor.irecarga.ui.adapters.VoucherAdapter;

import java.util.ArrayList;

public class VoucherSearchListActivity extends AppCompatActivity
        implements VoucherSearchListPresenter.IVoucherSearchListView, NavigationView.OnNavigationItemSelectedListener {

    @Bind(R.id.rvVouchers)
    protected RecyclerView rvVouchers;

    /**
     * Built and initialised once per instance in onCreate; row taps are forwarded to it.
     */
    private VoucherSearchListPresenter presenter;
    /**
     * Stays null until showProgress first creates it, and is reused after that.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_search_list);

        // Must follow setContentView so the binder can find rvVouchers in the inflated layout.
        ButterKnife.bind(this);

        //Show the toolbar with the custom icon
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // On this screen the home indicator is an arrow, and onOptionsItemSelected treats home as
        // back.
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        if(presenter == null){
            presenter = new VoucherSearchListPresenter(this);
            // init runs after ButterKnife.bind, so rvVouchers is ready if init leads to
            // setupRecyclerView, but before the drawer listener below is set.
            presenter.init();
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // When offline, no item is acted on and only the no-connection snackbar appears.
        if (NetworkStatsUtil.isConnected(this)) {
            // Stays null for the items that only show a toast, so those items keep this list on
            // screen.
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
                // Going to the search screen restarts it from scratch and discards this result
                // list.
                intent = new Intent(this, VoucherSearchActivity.class);
            } else if (id == R.id.navProfile) {
                intent = new Intent(this, MyRegistrationActivity.class);
            } else if (id == R.id.navSupport) {
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CLEAR_TOP plus finishAffinity closes this list and the activities below it with
                // the same affinity, so the drawer destination replaces the stack.
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }
        } else {
            showNoConnectionSnackMessage();
        }

        // Returning true for every item, including the offline case, marks the selection as
        // handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result = false;

        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Toolbar home acts exactly like the back key, reverse animation included, while
                // the method still returns false.
                onBackPressed();
                break;

            default:
                result = super.onOptionsItemSelected(menuItem);
                break;
        }

        return result;
    }

    @Override
    public void setupRecyclerView(ArrayList<Summary> dataSet) {
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change; the layout is vertical and not reversed.
        rvVouchers.setHasFixedSize(true);
        rvVouchers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter is built over the list passed in, so an empty list simply shows no rows, and
        // a later call replaces the adapter.
        VoucherAdapter adapter = new VoucherAdapter(dataSet);
        rvVouchers.setAdapter(adapter);

        // Row taps are wired here, so rows respond only after setupRecyclerView has run.
        registerOnItemClickListener(rvVouchers);
    }

    @Override
    public void registerOnItemClickListener(RecyclerView recyclerView) {
        RecyclerItemClickListener mItemTouchListener = new RecyclerItemClickListener(this, recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Only the adapter position is passed on; mapping it back to a Summary is
                        // left to the presenter.
                        presenter.listItemTouched(position);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        /*Do nothing*/
                    }
                });

        recyclerView.addOnItemTouchListener(mItemTouchListener);
    }

    @Override
    public void navigateToVoucherDetailsActivity(Summary item) {
        Intent intent = new Intent(this, VoucherDetailsActivity.class);
        // The details screen gets only the voucher id and a title, and the title extra is the
        // CharSequence from getText rather than a plain String.
        intent.putExtra("VOUCHER_ID", item.getVoucherId());
        intent.putExtra("ACTIVITY_REQUESTED_TITLE", getText(R.string.comprovante_de_recarga));
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public Bundle getExtras() {
        // Returns the launching intent's extras, which from VoucherSearchActivity carry the search
        // request under VOUCHER_SEARCH_DATA; this is null if the intent had no extras.
        return getIntent().getExtras();
    }

    @Override
    public void navigateToPreviousActivity() {
        // Reuses onBackPressed so that leaving through the presenter plays the same reverse
        // animation as the back key.
        onBackPressed();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.coordinator_layout), getText(R.string.semconexao), Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();
        // Recolors the Snackbar's own message view so the no-connection message stands apart from
        // plain snack messages.
        TextView txtMessage = (TextView) sbView.findViewById(R.id.snackbar_text);
        txtMessage.setTextColor(ContextCompat.getColor(this, R.color.sem_conexao_amarelo));

        snackbar.show();
    }

    @Override
    public void showProgress() {
        // Unlike the search screen's dialog, this one has a title and cannot be cancelled, so back
        // cannot dismiss it while loading.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getText(R.string.loadingtitle));
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getText(R.string.loadingmessage));
        }

        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // The null check covers calls made before showProgress ever ran, such as onDestroy.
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
        // and back cannot return here.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|
                Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(loginIntent);
        finish();
    }
}
