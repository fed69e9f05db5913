/*
 * Builds the home screen shown after login: it shows the user's name, email and balance, and
 * offers a navigation drawer and a grid of feature buttons. Most button taps go to MainV2Presenter
 * along with the current connectivity, and the presenter answers through the IMainView callbacks
 * here: navigateTo… methods, setUserInfo, the container show and hide methods, and snackbars.
 * Drawer items skip the presenter: they start the target screen directly and close this one, while
 * presenter-driven navigation stacks the new screen on top. User data lives in the
 * IRecargaApplication instance and is read, and in setCashValue updated, from there. onCreate
 * binds views before creating the presenter, and onResume calls presenter.onResume each time the
 * screen returns.
 */
package com.br.dordenor.irecarga.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.GetCashResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.presenters.MainV2Presenter;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumTypePersonActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.OrderDetailsQueryActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;
import com.br.dordenor.irecarga.ui.activities.signup.PinCreationActivity;

import java.util.List;

/**
 * Serves as the presenter's view and as the drawer's item listener, so both sources of navigation
 * end up in this one class.
 */
public class MainV2Activity extends AppCompatActivity implements MainV2Presenter.IMainView, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set to the base context at the end of onCreate. The exit dialog's Yes handler builds its
     * intent from it.
     */
    protected Context mContext;
    /**
     * Assigned in onCreate after the presenter's init has run. btnMenuTouched and
     * onNavigationItemSelected open and close the drawer through it.
     */
    protected DrawerLayout drawer;
    @Bind(R.id.tvCurrentValue) protected TextView tvCurrentValue;
    @Bind(R.id.tvUserName) protected TextView tvUserName;
    @Bind(R.id.tvUserEmail) protected TextView tvUserEmail;
    /**
     * container_support is in both this list and container_noPin, so either show method makes it
     * visible.
     */
    @Bind({R.id.container_support, R.id.container_vouchers, R.id.container_deposit, R.id.container_sales, R.id.container_recharge}) protected List<LinearLayout> container_subUser;
    @Bind({R.id.container_profile, R.id.container_addfounds}) protected List<LinearLayout> container_masterUser;
    @Bind({R.id.container_support, R.id.container_pin}) protected List<LinearLayout> container_noPin;
    /**
     * Created once in onCreate with this activity as its view. Every tap handler and onResume and
     * onBackPressed call it.
     */
    private MainV2Presenter presenter;

    // region Life Cycle Methods --------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because the generated binder finds
        // every bound view by id in it.
        setContentView(R.layout.activity_main_v2);
        ButterKnife.bind(this);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The presenter is built after binding, so any view callbacks made from init find the text
        // views and container lists already set.
        if (presenter == null) {
            presenter = new MainV2Presenter(this);
            presenter.init();
        }

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's indicator to the drawer, and syncState makes the
        // indicator match whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open, R.string.close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // The up arrow and title are turned off, so the toolbar shows only the drawer icon set
        // next.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.drawer_icon_orange));

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The grey-out is applied after the listener is set, so greyed items stay selectable and
        // still reach onNavigationItemSelected.
        setMenu(navigationView);

        mContext = getBaseContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Greys out the drawer items by position (1, 6, 7 and 8), not by id, so reordering the menu
     * resource changes which items are affected. Icon alpha 50 out of 255 is about 20% opacity,
     * which matches the 20% black title colour.
     */
    public void setMenu(NavigationView navigationView) {
        navigationView.getMenu().getItem(1).getIcon().setAlpha(50);
        setTextColorForMenuItem(navigationView.getMenu().getItem(1),R.color.black_alpha_20);

        navigationView.getMenu().getItem(6).getIcon().setAlpha(50);
        setTextColorForMenuItem(navigationView.getMenu().getItem(6),R.color.black_alpha_20);

        navigationView.getMenu().getItem(7).getIcon().setAlpha(50);
        setTextColorForMenuItem(navigationView.getMenu().getItem(7),R.color.black_alpha_20);

        navigationView.getMenu().getItem(8).getIcon().setAlpha(50);
        setTextColorForMenuItem(navigationView.getMenu().getItem(8),R.color.black_alpha_20);
    }

    private void setTextColorForMenuItem(MenuItem menuItem, @ColorRes int color) {
        // The span covers the whole title, from 0 to its length, and replaces any styling the
        // title had.
        SpannableString spanString = new SpannableString(menuItem.getTitle().toString());
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, color)), 0, spanString.length(), 0);
        menuItem.setTitle(spanString);
    }

    // endregion -------------------------------------------------------------------------------
    // region Menu Methods ---------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * When offline, only the no-connection snackbar is shown and the drawer stays open. When
     * online, the id picks a target screen, and ids that only show a toast leave intent null so
     * the drawer just closes. Every path returns true, so the item always counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (NetworkStatsUtil.isConnected(this)) {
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
                // The support screen needs the name and email as extras under "FullName" and
                // "Email", the same keys navigateToSupportActivity uses.
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();

                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            // CLEAR_TOP is added before starting the screen.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // finishAffinity closes this activity and the ones below it with the same affinity
                // before the target starts, so back from the target does not return to this
                // screen.
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            } else {
                // Reached for the ids that only show a toast, and for any id not listed.
                drawer.closeDrawer(GravityCompat.START);
            }
        } else {
            showNoConnectionSnackMessage();
        }

        return true;
    }

    @OnClick(R.id.btnMenu)
    public void btnMenuTouched() {
        drawer.openDrawer(GravityCompat.START);
    }

    // endregion -------------------------------------------------------------------------------
    // region Launchers ------------------------------------------------------------------------
    @Override
    @OnClick(R.id.btnLogout)
    public void btnLogoutTouched() {
        presenter.logoutTouched();
    }

    @OnClick(R.id.btnPayment)
    public void btnPaymentTouched() {
        // These four buttons never reach the presenter and do not check connectivity.
        showToastMessage("Produto em desenvolvimento");
    }

    @OnClick(R.id.btnTransferAccount)
    public void btnTransferAccountTouched() {
        showToastMessage("Produto em desenvolvimento");
    }

    @OnClick(R.id.btnRequestCard)
    public void btnRequestCardTouched() {
        showToastMessage("Produto em desenvolvimento");
    }

    @OnClick(R.id.btnTransferMoney)
    public void btnTransferMoneyTouched() {
        showToastMessage("Produto em desenvolvimento");
    }

    @Override
    @OnClick(R.id.btnRecharge)
    public void btnRechargeTouched() {
        // Connectivity is sampled at tap time and passed as a flag. What happens offline is up to
        // the presenter.
        presenter.rechargeTouched(NetworkStatsUtil.isConnected(this));
    }

    @Override
    @OnClick(R.id.btnAddFounds)
    public void btnAddFoundsTouched() {
        presenter.addFoundsTouched(NetworkStatsUtil.isConnected(this));
    }

    @Override
    @OnClick(R.id.btnHistory)
    public void btnHistoryTouched() {
        presenter.historyTouched(NetworkStatsUtil.isConnected(this));
    }

    @Override
    @OnClick(R.id.btnDepositExtract)
    public void btnDepositExtractTouched() {
        presenter.depositExtractTouched(NetworkStatsUtil.isConnected(this));
    }

    @Override
    @OnClick(R.id.btnReceiptSearch)
    public void btnReceiptSearchTouched() {
        presenter.receiptSearchTouched(NetworkStatsUtil.isConnected(this));
    }

    @Override
    @OnClick(R.id.btnSupport)
    public void btnSupportTouched() {
        presenter.supportTouched(NetworkStatsUtil.isConnected(this));
    }

    @Override
    @OnClick(R.id.btnProfile)
    public void btnProfileTouched() {
        presenter.profileTouched(NetworkStatsUtil.isConnected(this));
    }

    @Override
    @OnClick(R.id.btnCreatePin)
    public void btnCreatePinTouched() {
        presenter.createPinTouched(NetworkStatsUtil.isConnected(this));
    }

    @Override
    @OnClick(R.id.btnQuery)
    public void btnQueryTouched() {
        // This button calls receiptQueryTouched on the presenter. The callback for this button's
        // screen is navigateToQueryListActivity.
        presenter.receiptQueryTouched(NetworkStatsUtil.isConnected(this));
    }

    @Override
    @OnClick(R.id.btnConsortium)
    public void btnConsortiumTouched() {
        // The presenter answers with one of the two consortium callbacks,
        // navigateToConsortiumTypePersonActivity or
        // navigateToConsortiumPurchaseInformationActivity.
        presenter.ConsortiumTouched(NetworkStatsUtil.isConnected(this));
    }
    // endregion -------------------------------------------------------------------------------
    // region Presenter "Listener" Methods -----------------------------------------------------
    @Override
    public void navigateToCreatePinActivity() {
        // Unlike the drawer path, these callbacks start the screen without finishing this one.
        // Back returns here and runs onResume again, which calls presenter.onResume.
        Intent intent = new Intent(this, PinCreationActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void navigateToRechargeActivity() {
        Intent intent = new Intent(this, RechargeNumberActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void navigateToAddFoundsActivity() {
        Intent intent = new Intent(this, AddFoundsActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void navigateToHistoryActivity() {
        Intent intent = new Intent(this, SalesHistoryActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void navigateToDepositExtractActivity() {
        Intent intent = new Intent(this, DepositExtractActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void navigateToVoucherSearchActivity() {
        Intent intent = new Intent(this, VoucherSearchActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void navigateToSupportActivity(String name, String email) {
        // The extras use the same "FullName" and "Email" keys as the drawer's support branch, so
        // both paths feed SupportActivity the same way.
        Intent intent = new Intent(this, SupportActivity.class);
        intent.putExtra("FullName", name);
        intent.putExtra("Email", email);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void navigateToProfileActivity() {
        Intent intent = new Intent(this, MyRegistrationActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void navigateToQueryListActivity() {
        Intent intent = new Intent(this, QueryListActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void navigateToConsortiumTypePersonActivity() {
        Intent intent = new Intent(this, ConsortiumTypePersonActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void navigateToConsortiumPurchaseInformationActivity() {
        Intent intent = new Intent(this, ConsortiumPurchaseInformationActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void navigateToOrderDetailsQueryActivity() {
        Intent intent = new Intent(this, OrderDetailsQueryActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public LoginResponse getUserInfo() {
        // Reads the login data from the shared application object, not from a copy kept by this
        // activity.
        return ((IRecargaApplication) getApplication()).getUserLoginData();
    }

    @Override
    public void setUserInfo(LoginResponse userData) {
        // String.format("%.2f") uses the default locale and rounds to two decimals. For example,
        // 12.5 shows as "R$ 12.50" in a US locale or "R$ 12,50" in a Brazilian one.
        this.tvUserEmail.setText(userData.getEmail());
        this.tvUserName.setText(userData.getName());
        this.tvCurrentValue.setText("R$ " + String.format("%.2f", userData.getCurrentValue()));
    }

    @Override
    public void showExitDialog() {
        // Yes clears to BeforeLoginActivity and finishes this screen. No only dismisses. The
        // styling is done in an OnShowListener because AlertDialog creates its buttons only when
        // the dialog is shown, so getButton returns null before that.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getText(R.string.sair)).setMessage(getText(R.string.exit_dialog_message))
                .setPositiveButton(getText(R.string.sim), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // CLEAR_TOP removes the activities above BeforeLoginActivity when it is
                        // already in the task.
                        Intent intent = new Intent(mContext, BeforeLoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                    }
                }).setNegativeButton(getText(R.string.nao), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        final AlertDialog exitDialog = builder.create();
        exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog dialog = (AlertDialog) dialogInterface;
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup);

                Button posButton = exitDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negButton = exitDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                // The cast assumes the dialog's button bar is a LinearLayout. Each button is set
                // to wrap its width and fill the bar's height.
                LinearLayout.LayoutParams posParams = (LinearLayout.LayoutParams) posButton.getLayoutParams();
                posParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                posParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                LinearLayout.LayoutParams negParams = (LinearLayout.LayoutParams) negButton.getLayoutParams();
                negParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                negParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                // The edited params are applied again with setLayoutParams so the layout reads the
                // new sizes.
                posButton.setLayoutParams(posParams);
                negButton.setLayoutParams(negParams);

                posButton.invalidate();
                negButton.invalidate();
            }
        });

        exitDialog.show();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Turns the groups back to VISIBLE. Because of the shared container_support, calling either
     * this or showNoPinContainer shows it.
     */
    @Override
    public void showSubUserContainer() {
        for (LinearLayout layout : container_subUser) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMasterContainer() {
        for (LinearLayout layout : container_masterUser) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoPinContainer() {
        for (LinearLayout layout : container_noPin) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideContainers() {
        for (LinearLayout linearLayout : container_subUser) {
            linearLayout.setVisibility(View.INVISIBLE);
        }

        for (LinearLayout linearLayout : container_masterUser) {
            linearLayout.setVisibility(View.INVISIBLE);
        }

        for (LinearLayout linearLayout : container_noPin) {
            linearLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showPermanentSnackMessage(String userNotification, String userNotificationColor) {
        final Snackbar snackbar = Snackbar.make((CoordinatorLayout) findViewById(R.id.coordinator_layout), userNotification, Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("X", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });

        View sbView = snackbar.getView();
        Button btnAction = (Button) sbView.findViewById(R.id.snackbar_action);
        btnAction.setMaxWidth(20);
        btnAction.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.close_icon, 0, 0);
        btnAction.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.place_autocomplete_button_padding));
        btnAction.setTextColor(Color.argb(0, 200, 0, 0));

        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        // Up to five lines of text are shown before the rest is cut off.
        textView.setMaxLines(5);

        // Only "orange", "red" and "blue" change the background. Any other name keeps the default,
        // and a null name throws NullPointerException at the switch.
        switch (userNotificationColor) {
            case "orange":
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.iconColor));
                break;
            case "red":
                sbView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
                break;
            case "blue":
                sbView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_blue_dark));
                break;
        }

        sbView.invalidate();
        snackbar.show();
    }

    @Override
    public void showSnackMessage(String message) {

    }

    @Override
    public void setCashValue(GetCashResponse response) {
        LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();
        userData.setCurrentValue(response.getValue());

        this.tvCurrentValue.setText("R$ " + String.format("%.2f", userData.getCurrentValue()));
    }

    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout layout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);

        // Unlike showPermanentSnackMessage, this message goes away on its own after LENGTH_LONG,
        // and only its text colour, yellow, is changed.
        Snackbar snackbar = Snackbar.make(layout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);

        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        this.finish();
    }
    // endregion -------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }
}
