/*
 * Runs the PIN step of a recharge as the view for RechargePinPresenter. onCreate binds the views,
 * creates and initializes the presenter, and asks for location permission if needed. While the
 * screen is resumed, every enabled location provider feeds fixes into onLocationChanged, which
 * passes them to the presenter. A confirm tap hands the current connectivity to the presenter. The
 * presenter then reads the PIN, token and SDK level through getters and answers through the
 * display and navigation callbacks. The drawer replaces the task's screens with the chosen
 * feature, but only while a connection exists.
 */
package com.br.dordenor.irecarga.ui.activities.features.recharge;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.br.dordenor.irecarga.logic.presenters.features.recharge.RechargePinPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

/**
 * Third step of the recharge flow. RechargeCompanyValueActivity opens it with the request under
 * "RELOAD_SECOND_STEP_DATA"; the user confirms with the PIN and the receipt opens in
 * VoucherDetailsActivity. Location fixes, when allowed, go to the presenter for the source field.
 */
public class RechargePinActivity extends AppCompatActivity implements RechargePinPresenter.IRechargePinView,
        NavigationView.OnNavigationItemSelectedListener, LocationListener {

    /**
     * Request code for the permission dialog opened in onCreate; the same code must be used to
     * recognise that dialog's result.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 1;

    /**
     * Created in onCreate. Every location fix and every confirm tap goes through it, so it must
     * exist before updates are registered in onResume.
     */
    private RechargePinPresenter presenter;
    /**
     * Created on the first showProgress and reused by later calls, so one dialog is shown and
     * hidden for the whole life of the screen.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in onCreate because both onResume and onPause use it, and both run only after onCreate.
     */
    private LocationManager locationManager;

    /**
     * The four bound views are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @Bind(R.id.tvRechargeInfo)
    protected TextView tvRechargeInfo;

    @Bind(R.id.tvRechargeValue)
    protected TextView tvRechargeValue;

    @Bind(R.id.etPin)
    protected StateEditText etPin;

    @Bind(R.id.btnConfirm)
    protected Button btnConfirm;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks up each
        // required id in it and fails at once on any id it cannot find.
        setContentView(R.layout.activity_reload_pin);
        ButterKnife.bind(this);

        // Set a Toolbar to replace the ActionBar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar; the Up arrow it
        // shows is handled in onOptionsItemSelected as Back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        // A new activity instance, for example after a rotation, starts with a null field, so it
        // gets its own presenter and init runs once per instance.
        if(presenter == null) {
            presenter = new RechargePinPresenter(this);
            // init runs after the views are bound, so any view callback it makes finds the fields
            // filled.
            presenter.init();
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Without the permission no fix arrives and the source goes without coordinates; once it
        // is granted, onResume starts the updates.
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only ACCESS_FINE_LOCATION is checked, so a user who grants only coarse location gets no
        // updates.
        if (hasLocationPermission()) {
            // getProviders(true) lists only enabled providers; with none enabled, nothing is
            // registered and no fix arrives.
            for (String provider : locationManager.getProviders(true)) {
                // A minimum time of 0 and a minimum distance of 0 deliver every fix each provider
                // produces. With two providers enabled, both call onLocationChanged.
                locationManager.requestLocationUpdates(provider, 0, 0, this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // One call removes this listener from every provider registered in onResume, so no fixes
        // reach the presenter while the screen is paused.
        locationManager.removeUpdates(this);
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix is passed on as is; choosing between fixes from different providers is left to
        // the presenter.
        presenter.handleNewLocation(location);
    }

    /**
     * The three provider callbacks are required by LocationListener and do nothing here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Always returns true, whether an item opened a screen, showed a toast or was blocked by the
     * lack of a connection.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Verifica se a aplicacao esta conectada a internet
        if(NetworkStatsUtil.isConnected(this)) {

            // Stays null for the items that only show "Produto em desenvolvimento" and for ids not
            // listed below; in those cases no screen is started and this one stays open.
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
                // Name and email come from the login data held by the application object and go to
                // SupportActivity as the FullName and Email extras.
                LoginResponse userData = ((IRecargaApplication)this.getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity. The chosen screen then starts with nothing from the recharge flow
                // beneath it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityCompat.finishAffinity(this);
                this.startActivity(intent);
                // The transition override must follow startActivity so that it applies to that
                // launch.
                this.overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                this.finish();
            }
        } else {
            this.showNoConnectionSnackMessage();
        }

        return true;
    }

    @Override
    public Bundle getBundleExtra() {
        // getExtras returns null when the intent was started without extras, so the presenter gets
        // null in that case.
        return this.getIntent().getExtras();
    }

    @Override
    public void setRechargeInfo(String rechargeInfo, String rechargeValue) {
        // Both texts are shown exactly as the presenter formats them.
        tvRechargeInfo.setText(rechargeInfo);
        tvRechargeValue.setText(rechargeValue);
    }

    @Override
    public void navigateToVoucherDetailsActivity(long id) {
        Intent intent = new Intent(this, VoucherDetailsActivity.class);
        // Keys read by VoucherDetailsPresenter; RECHARGE makes the receipt show the carriers'
        // phone numbers first.
        intent.putExtra("VOUCHER_ID", id);
        intent.putExtra("ACTIVITY_REQUESTED_TITLE", getString(R.string.comprovante_de_recarga));
        intent.putExtra("RECHARGE", true);
        startActivity(intent);
        this.overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
        // The recharge is done, so this screen is closed and Back from the receipt does not
        // return to a PIN for it.
        finish();
    }

    @Override
    @OnClick(R.id.btnConfirm)
    public void buttonConfirmRechargeTouched() {
        // Connectivity is checked at the moment of the tap and passed as a flag; the presenter
        // decides what to do when it is false.
        presenter.attemptToRechargePhone(NetworkStatsUtil.isConnected(this));
    }

    @Override
    public void setupHideKeyboardEvent() {
        // container_parent must be a LinearLayout in the layout, or this cast throws.
        LinearLayout container = (LinearLayout)findViewById(R.id.container_parent);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                // A tap anywhere on the container closes the soft keyboard; flag 0 means no extra
                // hide conditions.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    @Override
    public void enableButton() {
        // While the button is disabled, taps on it do not reach the debounced listener, so the
        // presenter can block repeat confirms.
        btnConfirm.setEnabled(true);
    }

    @Override
    public void disableButton() {
        btnConfirm.setEnabled(false);
    }

    @Override
    public String getUserToken() {
        // The token is read from the login data on each call, so the current session is used.
        return ((IRecargaApplication)this.getApplication()).getUserLoginData().getToken();
    }

    @Override
    public int getVersion() {
        // Gives the presenter the device's API level, not the app's version.
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getInsertedPin() {
        // Returns the raw text with no trimming; an empty field gives an empty string.
        return etPin.getText().toString();
    }

    @Override
    public void highlightPinField() {
        // highlightPinField and resetPinField switch the StateEditText between its invalid and
        // normal look without changing the typed text here.
        etPin.setFieldInvalid();
    }

    @Override
    public void resetPinField() {
        etPin.resetField();
    }

    @Override
    public void showEnableGPS() {
    }

    @Override
    public void showNoConnectionSnackMessage(){
        // The snackbar is anchored to coordinator_layout, and R.id.snackbar_text is the support
        // library's message view, recoloured yellow to mark the lack of a connection.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), this.getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        TextView txtMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        txtMessage.setTextColor(ContextCompat.getColor(this,R.color.sem_conexao_amarelo));
        snackbar.show();
    }

    @Override
    public void showProgress() {
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
            // Not cancelable, so Back or an outside tap cannot close the dialog; only hideProgress
            // does.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(this.getText(R.string.conectando_aguarde));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing when showProgress was never called.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity's window.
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

    @Override
    public void invalidateToken(){
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the whole task, so the login screen starts
        // alone and Back from it cannot return to the PIN.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the screen; the override then swaps in the reverse slide
        // animation.
        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        switch(menuItem.getItemId()){
            // The toolbar's Up arrow behaves exactly like Back, animation included.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
