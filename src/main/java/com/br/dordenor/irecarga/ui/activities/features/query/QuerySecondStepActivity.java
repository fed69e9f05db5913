/*
 * Second step of a query. It shows the name, document and value of a QuerySelected and reads a
 * PIN. Confirmation goes to QuerySecondStepPresenter together with the current connectivity.
 * Through the view methods the presenter can read the extras, the PIN, the token and the SDK
 * level, toggle the button and the progress dialog, and open the order details screen. While the
 * screen is resumed and the fine location permission is granted, the activity listens to every
 * enabled location provider and forwards each fix to the presenter. The drawer menu and token
 * expiry work as on the other feature screens.
 */
package com.br.dordenor.irecarga.ui.activities.features.query;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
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
import com.br.dordenor.irecarga.logic.model.pojo.QuerySelected;
import com.br.dordenor.irecarga.logic.presenters.features.query.QuerySecondStepPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.OrderDetailsQueryActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

import java.text.DecimalFormat;

public class QuerySecondStepActivity extends AppCompatActivity
        implements QuerySecondStepPresenter.IQuerySecondStepView, NavigationView.OnNavigationItemSelectedListener,
        LocationListener {

    /**
     * Request code sent with the permission dialog; it only has to tell this request apart from
     * any other of the activity.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 1;

    /**
     * The bound fields are protected rather than private because the generated ViewBinder in this
     * package assigns them directly.
     */
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.tvDocument)
    protected TextView tvDocument;
    @Bind(R.id.tvValue)
    protected TextView tvValue;
    @Bind(R.id.etPin)
    protected StateEditText etPin;
    @Bind(R.id.btnNext)
    protected Button btnNext;

    /**
     * Created once in onCreate; onLocationChanged and buttonConfirmBuyTouched use it without a
     * null check.
     */
    private QuerySecondStepPresenter presenter;
    private ProgressDialog progressDialog;
    /**
     * Fetched in onCreate, before onResume and onPause first run, since both use it without a null
     * check.
     */
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_query_second_step);
        // Binding must follow setContentView, since views are looked up in that layout.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        // This presenter does not run init by itself; connectivity is checked on confirm.
        if (presenter == null) {
            // Created after binding, so any view method called during init already sees the bound
            // fields.
            presenter = new QuerySecondStepPresenter(this);
            presenter.init();
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The drawer routes item taps to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // As on the recharge PIN screen: a fix, when allowed, goes into the query's source; once
        // the permission is granted, onResume starts the updates.
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasLocationPermission()) {
            // Listens to every enabled provider at once with zero minimum time and distance, so
            // fixes arrive as often as each provider reports them. A provider switched on later is
            // not picked up until the next resume, because onProviderEnabled does nothing.
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 0, 0, this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the listener is active only while the screen
        // is in front.
        locationManager.removeUpdates(this);
    }

    private boolean hasLocationPermission() {
        // Only the fine permission is checked; a grant of coarse location alone leaves updates
        // off.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix from any provider is passed on as is, in arrival order.
        presenter.handleNewLocation(location);
    }

    /**
     * Provider status and enable or disable events are ignored; these bodies only satisfy
     * LocationListener.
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

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        Intent intent = null;

        // Every menu choice, including the ones that only show a toast, is blocked while offline.
        if (NetworkStatsUtil.isConnected(this)) {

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
                // Support receives the logged-in user's name and email as extras; this needs login
                // data to be stored in the application.
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            // Items without a screen leave intent null, so only their toast is shown and this
            // activity stays open.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Clears the activities of this affinity before the new screen starts, so Back
                // does not return to the previous feature.
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }
        } else {
            showNoConnectionSnackMessage();
        }

        // Always reports the item as handled, even when nothing was opened.
        return true;
    }

    @Override
    public Bundle getBundleExtra() {
        // When the screen is opened from the first step, QUERY_DATA here holds the QuerySelected
        // it filled. The result is null if the activity was started without extras.
        return getIntent().getExtras();
    }

    @Override
    public void setInfo(QuerySelected querySelected) {
        tvName.setText(querySelected.getName());
        tvDocument.setText(querySelected.getNumDoc());
        // The pattern keeps two decimals and at least one integer digit, with no grouping, and
        // uses the default locale's separator. For example 12.5 becomes R$ 12.50, or R$ 12,50
        // under a Brazilian locale, and 0.456 becomes R$ 0.46.
        tvValue.setText("R$ " + new DecimalFormat("##0.00").format(querySelected.getValue()));
    }

    @Override
    @OnClick(R.id.btnNext)
    public void buttonConfirmBuyTouched() {
        // Connectivity is sampled at tap time and passed in, so the presenter decides what happens
        // when the device is offline.
        presenter.attemptToQuery(NetworkStatsUtil.isConnected(this));
    }

    @Override
    public void navigateToOrderDetailsQueryActivity(String value) {
        // This screen is not finished and stays on the back stack; BACK_TO_HOME is set to true and
        // left for the order screen to interpret.
        Intent intent = new Intent(this, OrderDetailsQueryActivity.class);
        intent.putExtra("ORDER_URL", value);
        intent.putExtra("BACK_TO_HOME", true);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public String getInsertedPin() {
        // Returned exactly as typed, with no trimming or checks.
        return etPin.getText().toString();
    }

    @Override
    public void highlightPinField() {
        // Marks the PIN field invalid through StateEditText without touching its text; clearing
        // the text is the separate job of resetPinField.
        etPin.setFieldInvalid();
    }

    @Override
    public void resetPinField() {
        etPin.setText("");
    }

    @Override
    public void enableButton() {
        btnNext.setEnabled(true);
    }

    @Override
    public void disableButton() {
        // This is the button whose click calls attemptToQuery, so disabling it stops further
        // confirmations until enableButton runs.
        btnNext.setEnabled(false);
    }

    @Override
    public void showEnableGPS() {
    }

    @Override
    public int getVersion() {
        // The device's API level, for the presenter to branch on.
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getUserToken() {
        // Token of the current login kept by the application; this needs user data to have been
        // stored.
        return ((IRecargaApplication) getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void showProgress() {
        // One dialog is created and reused. It cannot be cancelled, so the user waits for
        // hideProgress.
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getText(R.string.conectando_aguarde));
        }
        // show runs on every call, even when the dialog is already up.
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Relies on showProgress having run first, since the dialog is only created there.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy keeps a dialog that is still showing from outliving its window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Generate toast message
     *
     * @param message : Message body
     */
    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackMessage(String message) {
        // Needs coordinator_layout in this layout; the message stays for the long duration.
        Snackbar snackbar = Snackbar
                .make((CoordinatorLayout) findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG);

        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK empties the whole task, so Back after login cannot reach
        // screens of the expired session.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    @Override
    public void showNoConnectionSnackMessage() {

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snackbar = Snackbar.make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);

        // Changing message text color
        View snackBarView = snackbar.getView();
        // snackbar_text is the Snackbar's own message view in the design support library.
        TextView addTextView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        // Yellow sets the no-connection message apart from the plain messages of showSnackMessage.
        addTextView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so the reverse animation applies to this activity closing.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The toolbar arrow behaves exactly like the Back key, animation included.
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(menuItem);
        }
        return result;
    }

    @Override
    public void setupHideKeyboardEvent() {
        // The cast requires container_parent to be a LinearLayout. The keyboard is hidden with the
        // tapped container's window token, which belongs to the same window as the focused field.
        LinearLayout container = (LinearLayout) findViewById(R.id.container_parent);
        // A tap on the empty background hides the soft keyboard.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
