/*
 * Lists a user's orders. onCreate inflates the layout, binds rvOrders and creates an
 * OrderDetailsListPresenter with this activity as its view. setupRecyclerView fills the list
 * through a SalesHistoryAdapter and registers a touch listener that reports tapped positions to
 * presenter.listItemTouched. navigateToOrderDetailsActivity then opens OrderDetailsActivity for
 * the chosen order. The navigation drawer, toolbar up arrow and back animations follow the same
 * scheme as in OrderDetailsActivity.
 */
package com.br.dordenor.irecarga.ui.activities.features.sales;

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
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.OrderItem;
import com.br.dordenor.irecarga.logic.presenters.features.sales.OrderDetailsListPresenter;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;
import com.br.dordenor.irecarga.ui.adapters.SalesHistoryAdapter;

import java.util.ArrayList;

/**
 * Classe Activity responsável pela exibir a lista de pedidos de determinado usuário
 */
public class OrderDetailsListActivity extends AppCompatActivity
        implements OrderDetailsListPresenter.IOrderDetailsListView,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created once in onCreate; the click listener from registerOnItemClickListener calls into it,
     * so it must exist before the list is set up.
     */
    private OrderDetailsListPresenter presenter;

    /**
     * Filled by ButterKnife.bind in onCreate; left non-private because the binder in this package
     * assigns it directly.
     */
    @Bind(R.id.rvOrders)
    protected RecyclerView rvOrders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_list);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        // Unlike the details screen, this presenter is built without a connectivity flag.
        if (presenter == null) {
            presenter = new OrderDetailsListPresenter(this);
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Método utilizado para redirecionar ao item selecionado da tela principal
     *
     * @param item item selecionado
     * @return boolean
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Same routing as the drawer in OrderDetailsActivity: it works only when online, and
        // toast-only entries and unknown ids leave intent null. The method returns true for every
        // item.
        Intent intent = null;

        // Handle navigation view item clicks here.
        int id = item.getItemId();
        boolean isConnected = NetworkStatsUtil.isConnected(this);

        if (isConnected) {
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
                LoginResponse loginResponse = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", loginResponse.getName());
                intent.putExtra("Email", loginResponse.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            // finishAffinity clears this list and the activities beneath it with the same affinity
            // before the target starts, so back from the target does not return here.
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
     * Long toast, used by the drawer entries that only show the "Produto em desenvolvimento" text.
     */
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Anchored on coordinator_layout, with the message text tinted yellow through the snackbar's
     * snackbar_text view.
     */
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snackBar = Snackbar.make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);

        View snackBarView = snackBar.getView();

        TextView tv = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.YELLOW);

        snackBar.show();
    }

    /**
     * The slide animations are set after super so they apply to the finish it triggers.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes through onBackPressed, so it closes this screen with the same slide
        // animation as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return false;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fixed size tells the RecyclerView that adapter changes don't alter its own dimensions. The
     * vertical, non-reversed layout stacks rows top to bottom in adapter order, and the tap
     * listener is attached once the adapter is in place.
     */
    @Override
    public void setupRecyclerView(ArrayList<OrderItem> items) {
        rvOrders.setHasFixedSize(true);
        rvOrders.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvOrders.setAdapter(new SalesHistoryAdapter(items));
        registerOnItemClickListener(rvOrders);
    }

    /**
     * Taps forward the touched row's position to presenter.listItemTouched; long presses are
     * received and ignored.
     */
    @Override
    public void registerOnItemClickListener(RecyclerView recyclerView) {
        RecyclerItemClickListener mItemTouchListener = new RecyclerItemClickListener(this, recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        presenter.listItemTouched(position);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }
        );
        recyclerView.addOnItemTouchListener(mItemTouchListener);
    }

    /**
     * Passes the order's id as the ORDER_ID extra, which OrderDetailsActivity.getExtras returns.
     * This list is not finished, so back from the details returns here.
     */
    @Override
    public void navigateToOrderDetailsActivity(OrderItem order) {
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        intent.putExtra("ORDER_ID", order.getOrderId());
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    /**
     * Returns the launching intent's extras, or null when there were none.
     */
    @Override
    public Bundle getExtras() {
        return getIntent().getExtras();
    }
}
