/*
 * Shows the deposits found by the statement search as a vertical list and opens a details screen
 * for a tapped entry. onCreate creates a DepositExtractListPresenter with this activity as its
 * view. That presenter can read the incoming intent through getExtras and fill the list through
 * setupRecyclerView, and it is told of taps through listItemTouched.
 * navigateToDepositDetailsActivity opens the details for one deposit. Drawer handling mirrors the
 * search screen, but Up goes back instead of opening the main screen.
 */
package com.br.dordenor.irecarga.ui.activities.features.deposit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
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
import com.br.dordenor.irecarga.logic.model.pojo.Deposits;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.presenters.features.deposit.DepositExtractListPresenter;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;
import com.br.dordenor.irecarga.ui.adapters.DepositsAdapter;

import java.util.ArrayList;

public class DepositExtractListActivity extends AppCompatActivity implements
        DepositExtractListPresenter.IDepositExtractListView,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by ButterKnife.bind in onCreate; configured later by setupRecyclerView.
     */
    @Bind(R.id.rvDeposits) protected RecyclerView rvDeposits;

    private DepositExtractListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_extract_list);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Unlike the search screen, the Up icon is an arrow, and onOptionsItemSelected treats a
        // tap on it as Back.
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        if (presenter == null) {
            presenter = new DepositExtractListPresenter(this);
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Same drawer routing as the search screen. Offline shows only the snackbar, and
        // toast-only items leave targetIntent null. Any other target replaces this screen after
        // finishAffinity closes it and the activities below it that share its affinity.
        if (NetworkStatsUtil.isConnected(this)) {
            Intent targetIntent = null;

            if (id == R.id.navRecharge) {
                targetIntent = new Intent(this, RechargeNumberActivity.class);
            } else if (id == R.id.navPayment) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navConsortium) {
                targetIntent = new Intent(this, ConsortiumPurchaseInformationActivity.class);
            } else if (id == R.id.navQuery) {
                targetIntent = new Intent(this, QueryListActivity.class);
            } else if (id == R.id.navAddFounds) {
                targetIntent = new Intent(this, AddFoundsActivity.class);
            } else if (id == R.id.navDepositExtract) {
                // The deposit statement item returns to the date search screen, not to this list.
                targetIntent = new Intent(this, DepositExtractActivity.class);
            } else if (id == R.id.navTransferAccount) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navRequestCard) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navTransferMoney) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navReceiptSearch) {
                targetIntent = new Intent(this, VoucherSearchActivity.class);
            } else if (id == R.id.navProfile) {
                targetIntent = new Intent(this, MyRegistrationActivity.class);
            } else if (id == R.id.navSupport) {
                LoginResponse userData = ((IRecargaApplication)getApplication()).getUserLoginData();
                targetIntent = new Intent(this, SupportActivity.class);
                targetIntent.putExtra("FullName", userData.getName());
                targetIntent.putExtra("Email", userData.getEmail());
            } else if(id == R.id.navHistory){
                targetIntent = new Intent(this, SalesHistoryActivity.class);
            }

            if (targetIntent != null) {
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityCompat.finishAffinity(this);
                startActivity(targetIntent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }
        } else {
            showNoConnectionSnackMessage();
        }

        // Returns true for every item, whether it navigated, showed a toast or hit the offline
        // case.
        return true;
    }

    public void showNoConnectionSnackMessage() {
        CoordinatorLayout coordinatorLayout = ((CoordinatorLayout) findViewById(R.id.coordinator_layout));
        Snackbar snackbar =
                Snackbar.make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        // Changing message text color
        TextView snackText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackText.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean returnValue = false;

        switch (menuItem.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up reuses onBackPressed, so it returns to the previous screen with the backward
                // animation.
                onBackPressed();
                break;
            default:
                returnValue = super.onOptionsItemSelected(menuItem);
        }
        return returnValue;
    }

    @Override
    public void setupRecyclerView(ArrayList<Deposits> depositsArrayList) {
        // A fixed size lets RecyclerView skip re-measuring itself when adapter contents change;
        // the list is handed over once, here.
        rvDeposits.setHasFixedSize(true);
        rvDeposits.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the list as passed; an empty list shows no rows.
        rvDeposits.setAdapter(new DepositsAdapter(this, depositsArrayList));
        // Attaches tap handling at the same moment the list is shown.
        registerOnItemClickListener(rvDeposits);
    }

    @Override
    public void registerOnItemClickListener(RecyclerView recyclerView) {
        RecyclerItemClickListener mItemTouchListener = new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Performed actions on Touch
                presenter.listItemTouched(position);
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        recyclerView.addOnItemTouchListener(mItemTouchListener);
    }

    @Override
    public void navigateToDepositDetailsActivity(Deposits deposit) {
        Intent depositDetailsActivity = new Intent(this, DepositDetailsActivity.class);
        // Only the deposit id is passed, under the key DEPOSIT_ID.
        depositDetailsActivity.putExtra("DEPOSIT_ID", deposit.getDepositId());
        startActivity(depositDetailsActivity);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public Bundle getExtras() {
        // Null when the activity was started without extras; the search screen puts the deposit
        // list here under DEPOSIT_LIST_DATA.
        return getIntent().getExtras();
    }
}
