/*
 * Shows the home screen with the logged-in user's name, email and balance, and routes each menu
 * button to a feature screen through MainPresenter. onCreate binds the views and creates the
 * presenter, which is initialised once. Each click handler passes the current connectivity from
 * NetworkStatsUtil to the presenter, which answers through the IMainView methods here: navigation,
 * container visibility, snackbars and the exit dialog. User data lives on IRecargaApplication;
 * getUserInfo reads it and setCashValue updates it in place. onResume and back presses are also
 * handed to the presenter, so it must exist before either runs.
 */
package com.br.dordenor.irecarga.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.GetCashResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.presenters.MainPresenter;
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

public class MainActivity extends AppCompatActivity implements MainPresenter.IMainView {

    /**
     * Five feature containers that showSubUserContainer reveals together; container_support also
     * belongs to container_noPin.
     */
    @Bind({R.id.container_support, R.id.container_vouchers, R.id.container_deposit, R.id.container_sales,
            R.id.container_recharge})
    protected List<RelativeLayout> container_subUser;

    /**
     * Shown only through showMasterContainer and hidden with the rest in hideContainers.
     */
    @Bind({R.id.container_profile,  R.id.container_addfounds})
    protected List<RelativeLayout> container_masterUser;

    @Bind({R.id.container_support,  R.id.container_pin})
    protected List<RelativeLayout> container_noPin;


    @Bind(R.id.tvCurrentValue)
    protected TextView tvCurrentValue;

    @Bind(R.id.tvUserName)
    protected TextView tvUserName;

    @Bind(R.id.tvUserEmail)
    protected TextView tvUserEmail;

    /**
     * Created in onCreate; the click handlers, onResume and onBackPressed all dereference it.
     */
    private MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up views by
        // id in the content view.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Called after setContentView so the opening animation applies to this screen's arrival.
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The null check ensures init runs only for a newly created presenter.
        if (presenter == null) {
            presenter = new MainPresenter(this);
            presenter.init();
        }
    }

    @OnClick(R.id.btnLogout)
    @Override
    public void btnLogoutTouched() {
        presenter.logoutTouched();
    }

    @OnClick(R.id.btnRecharge)
    @Override
    public void btnRechargeTouched() {
        // Connectivity is read at the moment of the tap and passed as a boolean; the other button
        // handlers follow the same pattern.
        presenter.rechargeTouched(NetworkStatsUtil.isConnected(this));
    }

    @OnClick(R.id.btnAddFounds)
    @Override
    public void btnAddFoundsTouched() {
        presenter.addFoundsTouched(NetworkStatsUtil.isConnected(this));
    }

    @OnClick(R.id.btnHistory)
    @Override
    public void btnHistoryTouched() {
        presenter.historyTouched(NetworkStatsUtil.isConnected(this));
    }

    @OnClick(R.id.btnDepositExtract)
    @Override
    public void btnDepositExtractTouched() {
        presenter.depositExtractTouched(NetworkStatsUtil.isConnected(this));
    }

    @OnClick(R.id.btnReceiptSearch)
    @Override
    public void btnReceiptSearchTouched() {
        presenter.receiptSearchTouched(NetworkStatsUtil.isConnected(this));
    }

    @OnClick(R.id.btnSupport)
    @Override
    public void btnSupportTouched() {
        // Support also receives the connection state; its navigation callback takes the user's
        // name and email.
        presenter.supportTouched(NetworkStatsUtil.isConnected(this));
    }

    @OnClick(R.id.btnProfile)
    @Override
    public void btnProfileTouched() {
        presenter.profileTouched(NetworkStatsUtil.isConnected(this));
    }

    @OnClick(R.id.btnCreatePin)
    @Override
    public void btnCreatePinTouched() {
        presenter.createPinTouched(NetworkStatsUtil.isConnected(this));
    }

    @OnClick(R.id.btnQuery)
    @Override
    public void btnQueryTouched() {
        presenter.receiptQueryTouched(NetworkStatsUtil.isConnected(this));
    }

    @Override
    @OnClick(R.id.btnConsortium)
    public void btnConsortiumTouched() {
        presenter.ConsortiumTouched(NetworkStatsUtil.isConnected(this));
    }


    @Override
    public void navigateToCreatePinActivity() {
        Intent pinCreationActivity = new Intent(this,PinCreationActivity.class);
        // overridePendingTransition must come right after startActivity to replace the default
        // animation for that transition; every navigate method repeats this pair.
        startActivity(pinCreationActivity);
        overridePendingTransition(R.anim.activity_entrance,R.anim.activity_exit);
    }

    @Override
    public void navigateToRechargeActivity() {
        Intent rechargeActivity = new Intent(this,RechargeNumberActivity.class);
        startActivity(rechargeActivity);
        overridePendingTransition(R.anim.activity_entrance,R.anim.activity_exit);
    }

    @Override
    public void navigateToAddFoundsActivity() {
        Intent addFoundsActivity = new Intent(this,AddFoundsActivity.class);
        startActivity(addFoundsActivity);
        overridePendingTransition(R.anim.activity_entrance,R.anim.activity_exit);
    }

    @Override
    public void navigateToHistoryActivity() {
        Intent historyActivity = new Intent(this,SalesHistoryActivity.class);
        startActivity(historyActivity);
        overridePendingTransition(R.anim.activity_entrance,R.anim.activity_exit);
    }

    @Override
    public void navigateToDepositExtractActivity() {
        Intent depositExtractActivity = new Intent(this,DepositExtractActivity.class);
        startActivity(depositExtractActivity);
        overridePendingTransition(R.anim.activity_entrance,R.anim.activity_exit);
    }

    @Override
    public void navigateToVoucherSearchActivity() {
        Intent voucherSearchActivity = new Intent(this,VoucherSearchActivity.class);
        startActivity(voucherSearchActivity);
        overridePendingTransition(R.anim.activity_entrance,R.anim.activity_exit);
    }

    @Override
    public void navigateToSupportActivity(String name, String email) {
        Intent supportActivity = new Intent(this,SupportActivity.class);
        // The receiving screen must read the same extra keys, "FullName" and "Email"; a null name
        // or email is simply stored as a null extra.
        supportActivity.putExtra("FullName",name);
        supportActivity.putExtra("Email",email);
        startActivity(supportActivity);
        overridePendingTransition(R.anim.activity_entrance,R.anim.activity_exit);
    }

    @Override
    public void navigateToProfileActivity() {
        Intent profileActivity = new Intent(MainActivity.this, MyRegistrationActivity.class);
        startActivity(profileActivity);
        overridePendingTransition(R.anim.activity_entrance,R.anim.activity_exit);
    }

    @Override
    public void navigateToQueryListActivity() {
        Intent queryActivity = new Intent(MainActivity.this, QueryListActivity.class);
        startActivity(queryActivity);
        overridePendingTransition(R.anim.activity_entrance,R.anim.activity_exit);
    }

    @Override
    public void navigateToConsortiumTypePersonActivity() {
        Intent consortiumActivity = new Intent(MainActivity.this, ConsortiumTypePersonActivity.class);
        startActivity(consortiumActivity);
        overridePendingTransition(R.anim.activity_entrance,R.anim.activity_exit);
    }

    @Override
    public void navigateToConsortiumPurchaseInformationActivity() {
        Intent consortiumActivity = new Intent(MainActivity.this, ConsortiumPurchaseInformationActivity.class);
        startActivity(consortiumActivity);
        overridePendingTransition(R.anim.activity_entrance,R.anim.activity_exit);
    }

    @Override
    public void navigateToOrderDetailsQueryActivity() {
        Intent orderActivity = new Intent(MainActivity.this, OrderDetailsQueryActivity.class);
        startActivity(orderActivity);
        overridePendingTransition(R.anim.activity_entrance,R.anim.activity_exit);
    }

    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void showSnackMessage(String message) {

    }

    @Override
    public LoginResponse getUserInfo() {
        // Returns the application's shared LoginResponse object, the same one setCashValue
        // changes, so later calls see the updated balance.
        return ((IRecargaApplication)getApplication()).getUserLoginData();
    }

    @Override
    public void setUserInfo(LoginResponse userData) {
        tvUserName.setText(userData.getName());
        tvUserEmail.setText(userData.getEmail());
        // String.format uses the default locale, so a value of 12.5 shows as "R$ 12.50" in an
        // English locale and "R$ 12,50" in a Brazilian Portuguese one.
        tvCurrentValue.setText("R$ "+String.format("%.2f", userData.getCurrentValue()));
    }

    @Override
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle(getText(R.string.sair))
                .setMessage(getText(R.string.exit_dialog_message))

                .setPositiveButton(getText(R.string.sim), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish is followed by overridePendingTransition so closing uses the same
                        // pair of animations as opening in onCreate.
                        finish();
                        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
                    }
                })
                .setNegativeButton(getText(R.string.nao),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        final AlertDialog exitDialog = builder.create();

        // getButton returns the buttons only once the dialog is showing, so the background and
        // button sizing are applied in the show listener rather than before show.
        exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((AlertDialog) dialog).getWindow().setBackgroundDrawableResource(R.drawable.background_popup);

                Button posButton = exitDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negButton = exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

                // The cast relies on the dialog's buttons sitting in a LinearLayout; each button
                // is set to wrap its width and fill the height of its row.
                LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) posButton.getLayoutParams();
                positiveButtonLL.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                positiveButtonLL.height = ViewGroup.LayoutParams.MATCH_PARENT;

                LinearLayout.LayoutParams negativeButtonLL = (LinearLayout.LayoutParams) negButton.getLayoutParams();
                negativeButtonLL.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                negativeButtonLL.height = ViewGroup.LayoutParams.MATCH_PARENT;

                // The changed params are set back so the button re-lays itself out, and invalidate
                // then forces a redraw.
                posButton.setLayoutParams(positiveButtonLL);
                negButton.setLayoutParams(negativeButtonLL);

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

    /**
     * The show methods only make views visible and never hide others; hideContainers is the only
     * way to hide them again.
     */
    @Override
    public void showSubUserContainer() {
        for(RelativeLayout rl: container_subUser){
            rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMasterContainer() {
        for(RelativeLayout rl: container_masterUser){
            rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoPinContainer() {
        for(RelativeLayout rl: container_noPin){
            rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideContainers() {
        // container_support is in two lists, so it is set to GONE twice here, with the same
        // result.
        for(RelativeLayout rl: container_subUser){
            rl.setVisibility(View.GONE);
        }
        for(RelativeLayout rl: container_masterUser){
            rl.setVisibility(View.GONE);
        }
        for(RelativeLayout rl: container_noPin){
            rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void invalidateToken() {
        // Ending the token only closes this screen; no stored user data is cleared here.
        finish();
    }

    @Override
    public void showPermanentSnackMessage(String userNotification, String userNotificationColor) {
        CoordinatorLayout mainLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        // LENGTH_INDEFINITE keeps the snackbar up until its close action dismisses it.
        final Snackbar snackbar = Snackbar.make(mainLayout,userNotification, Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction(getText(R.string.fechar),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        final View sbView = snackbar.getView();

        // snackbar_action and snackbar_text are the ids of the design library's snackbar layout,
        // which lets the button and text be styled directly.
        Button actionButton = (Button) sbView.findViewById(R.id.snackbar_action);
        actionButton.setMaxWidth(20);

        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        // Up to five lines lets a long notification wrap instead of being cut at the default line
        // limit.
        textView.setMaxLines(5);

        // Only "red", "orange" and "blue" change the background, and any other value keeps the
        // default. Because this is a switch on a String, a null color throws NullPointerException.
        switch (userNotificationColor){
            case "red":
                sbView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
                break;
            case "orange":
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.iconColor));
                break;
            case "blue":
                sbView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_blue_dark));
                break;
        }

        sbView.invalidate();
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        // The default finish-on-back is replaced, so the screen closes only if the presenter calls
        // back, for example through showExitDialog's Yes button or invalidateToken.
        presenter.onBackPressed();
    }

    @Override
    public void setCashValue(GetCashResponse cashResponse) {
        LoginResponse loginResponse = (((IRecargaApplication)getApplication()).getUserLoginData());
        // Writing into the shared LoginResponse keeps the stored user data in step with the
        // displayed balance, using the same "R$" formatting as setUserInfo.
        loginResponse.setCurrentValue(cashResponse.getValue());
        tvCurrentValue.setText("R$ "+String.format("%.2f", loginResponse.getCurrentValue()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, for example after a feature screen
        // closes.
        presenter.onResume();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout mainLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        // LENGTH_LONG with yellow text, unlike the permanent notification snackbar, which has no
        // close action.
        final Snackbar snackbar = Snackbar.make(mainLayout,getText(R.string.semconexao), Snackbar.LENGTH_LONG);

        final View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);

        snackbar.show();
    }
}
