/*
 * Lets the user pick a start and an end date for a deposit statement, then passes the search to a
 * DepositExtractPresenter that onCreate creates with this activity as its view. The date fields
 * take no keyboard input. Tapping or focusing one opens a date dialog and records that field in
 * selectedEditText. The dialog's OK handler later writes to that field after checking that the two
 * dates are in order and at most 31 days apart. getUserInput and getUserToken supply the raw field
 * text and the stored login token, and navigateToDepositListActivity carries found deposits to the
 * list screen.
 */
package com.br.dordenor.irecarga.ui.activities.features.deposit;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.DateRequest;
import com.br.dordenor.irecarga.logic.model.pojo.Deposits;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.presenters.features.deposit.DepositExtractPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DepositExtractActivity extends AppCompatActivity implements
        DepositExtractPresenter.IDepositExtractView, NavigationView.OnNavigationItemSelectedListener{

    /**
     * Filled by ButterKnife.bind in onCreate, so neither field can be used before that call.
     */
    @Bind(R.id.etStart) protected EditText etStart;
    @Bind(R.id.etEnd) protected EditText etEnd;

    /**
     * Created in onCreate with this activity as its view; the search button and the date fields
     * forward their actions to it.
     */
    private DepositExtractPresenter presenter;

    /**
     * Built lazily by showProgress and reused afterwards; null until showProgress runs for the
     * first time.
     */
    private ProgressDialog progressDialog;
    /**
     * The date field that the next OK press in the date dialog writes to; set by the field
     * listeners in setupEditTextFields and null until one of them fires.
     */
    private EditText selectedEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_extract);
        // Must follow setContentView, because binding looks up etStart, etEnd and btnSearch in the
        // inflated layout.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The Up button shows the drawer icon, but a tap on it is handled in
        // onOptionsItemSelected, which starts MainV2Activity.
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.drawer_icon));

        if (presenter == null) {
            presenter = new DepositExtractPresenter(this);
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // When offline, no drawer item navigates; only the no-connection snackbar is shown.
        if (NetworkStatsUtil.isConnected(this)) {
            Intent targetIntent = null;

            if (id == R.id.navRecharge) {
                targetIntent = new Intent(this, RechargeNumberActivity.class);
            } else if (id == R.id.navPayment) {
                // Payment, account transfer, card request and money transfer only show a toast and
                // leave targetIntent null, so the block below is skipped and this screen stays
                // open.
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navConsortium) {
                targetIntent = new Intent(this, ConsortiumPurchaseInformationActivity.class);
            } else if (id == R.id.navQuery) {
                targetIntent = new Intent(this, QueryListActivity.class);
            } else if (id == R.id.navAddFounds) {
                targetIntent = new Intent(this, AddFoundsActivity.class);
            } else if (id == R.id.navDepositExtract) {
                // Opens a new instance of this same screen; this instance is finished below.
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
                // Expects login data to be stored in the application; the support screen receives
                // the user's name and email under the extras FullName and Email.
                LoginResponse userData = ((IRecargaApplication)getApplication()).getUserLoginData();
                targetIntent = new Intent(this, SupportActivity.class);
                targetIntent.putExtra("FullName", userData.getName());
                targetIntent.putExtra("Email", userData.getEmail());
            } else if(id == R.id.navHistory){
                targetIntent = new Intent(this, SalesHistoryActivity.class);
            }

            // finishAffinity closes this activity and the activities directly below it in the task
            // that share its affinity, and only then is the target started. The trailing finish
            // also ends this instance.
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

        // Returns true for every item, including toast-only items and the offline case, so every
        // selection counts as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the back navigation so that this animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean returnValue = false;

        switch (menuItem.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Create an Intent to take you back to the main activity
                Intent intent = new Intent(this, MainV2Activity.class);
                // This activity is not finished here, so MainV2Activity opens on top of it and
                // Back can return to this screen.
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                break;
            default:
                returnValue = super.onOptionsItemSelected(menuItem);
        }
        return returnValue;
    }

    @Override
    public void showProgress() {
        // The dialog is built only once and cannot be cancelled by the user, so only hideProgress
        // or onDestroy dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getText(R.string.conectando_aguarde));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Relies on showProgress having run first, because progressDialog is created only there.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a progress dialog that is still showing, so it is not left attached to the
        // window of a destroyed activity.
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
        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout),
                message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent login = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the whole task before LoginActivity starts, so Back
        // cannot return here once the token is rejected.
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(login);
        finish();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout coordinatorLayout = ((CoordinatorLayout) findViewById(R.id.coordinator_layout));
        Snackbar snackbar =
                Snackbar.make(coordinatorLayout, getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        // Changing message text color
        TextView snackText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        // Recolours the message text so the no-connection warning stands out from ordinary
        // snackbars.
        snackText.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void setupEditTextFields() {
        // Both fields start at today's date in dd/MM/yyyy, the same pattern that showDatePicker
        // parses back. The first range check therefore starts from a zero-day span.
        etStart.setText(new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime()));
        etEnd.setText(new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime()));
        // TYPE_NULL keeps the soft keyboard from appearing, so dates can only be entered through
        // the picker dialog.
        etStart.setInputType(InputType.TYPE_NULL);
        // The click listener covers a tap on a field that already has focus, and the focus
        // listener covers the first tap or focus moved in from elsewhere. Both record the field
        // that the picker's result belongs to.
        etStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (hasWindowFocus()) {
                    presenter.loadDatePickerDialog();
                    // Set right after the request; the OK handler reads it only later, when the
                    // user confirms a date.
                    selectedEditText = etStart;
                }
            }
        });
        etStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    presenter.loadDatePickerDialog();
                    selectedEditText = etStart;
                }
            }
        });
        // Same setup for the end field, so the OK handler can tell the two fields apart by id.
        etEnd.setInputType(InputType.TYPE_NULL);
        etEnd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (hasWindowFocus()) {
                    presenter.loadDatePickerDialog();
                    selectedEditText = etEnd;
                }
            }
        });
        etEnd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    presenter.loadDatePickerDialog();
                    selectedEditText = etEnd;
                }
            }
        });
    }

    @Override
    public void showDatePicker() {
        // Inflated with no parent because the dialog hosts this view, not an existing view tree.
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_datepicker, null);
        final DatePicker datepicker = (DatePicker) dialogLayout.findViewById(R.id.datepicker);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getText(R.string.selecione_uma_Data))
                .setView(dialogLayout)
                .setPositiveButton(getText(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int year = datepicker.getYear();
                        // DatePicker months are zero-based like Calendar.MONTH, so the value is
                        // stored without adjustment.
                        int month = datepicker.getMonth();
                        int day = datepicker.getDayOfMonth();

                        // Calendar.getInstance keeps the current time of day. Formatting to
                        // dd/MM/yyyy and parsing back below drops it, so both sides of the
                        // comparison sit at midnight and daysBetween counts whole days.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);

                        String myFormat = "dd/MM/yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

                        // Editing the end date while a start exists compares the new end against
                        // that start. A negative span, where the end is before the start, rejects
                        // the pick and leaves the field unchanged. A span over 31 days keeps the
                        // new end but clears the start. Example: a start on day 1 and a new end on
                        // day 40 gives 39 days, so the start is cleared and the end is set;
                        // exactly 31 days passes.
                        if (selectedEditText.getId() == R.id.etEnd && !TextUtils.isEmpty(etStart.getText())) {
                            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
                            DateTime fromDate = formatter.parseDateTime(etStart.getText().toString());
                            DateTime toDate = formatter.parseDateTime(sdf.format(calendar.getTime()));

                            Days daysBetween = Days.daysBetween(fromDate, toDate);
                            if(daysBetween.getDays() < 0){
                                presenter.invalidDateMessage();
                                return;
                            } else if(daysBetween.getDays() > 31){
                                presenter.invalidRangeMessage();
                                etStart.setText("");
                            }
                        } else if (selectedEditText.getId() == R.id.etStart && !TextUtils.isEmpty(etEnd.getText())) {
                            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
                            DateTime toDate = formatter.parseDateTime(etEnd.getText().toString());
                            DateTime fromDate = formatter.parseDateTime(sdf.format(calendar.getTime()));

                            Days daysBetween = Days.daysBetween(fromDate, toDate);
                            if(daysBetween.getDays() < 0){
                                presenter.invalidDateMessage();
                                return;
                            } else if(daysBetween.getDays() > 31){
                                presenter.invalidRangeMessage();
                                etEnd.setText("");
                            }
                        }

                        // Reached in every case except a negative span, which returns early; an
                        // over-long span still writes the picked date here.
                        selectedEditText.setText(sdf.format(calendar.getTime()));
                    }
                })
                .setNegativeButton(getText(R.string.cancelar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel closes the dialog without touching either field or
                        // selectedEditText.
                        dialog.dismiss();
                    }
                });

        final AlertDialog dateDialog = builder.create();

        // Buttons are adjusted in onShow because AlertDialog creates its buttons when it is shown;
        // before that, getButton returns null.
        dateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((AlertDialog)dialog).getWindow().setBackgroundDrawableResource(R.drawable.background_popup);

                Button okButton = dateDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button cancelButton = dateDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                LinearLayout.LayoutParams okLayoutParams = (LinearLayout.LayoutParams) okButton
                        .getLayoutParams();
                // Both buttons take the width of their text and fill the height of the button bar.
                // The cast expects the bar to hold them in a LinearLayout.
                okLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                okLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

                LinearLayout.LayoutParams cancelLayoutParams = (LinearLayout.LayoutParams) cancelButton
                        .getLayoutParams();
                cancelLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                cancelLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

                okButton.setLayoutParams(okLayoutParams);
                cancelButton.setLayoutParams(cancelLayoutParams);

                okButton.invalidate();
                cancelButton.invalidate();
            }
        });

        dateDialog.show();
    }

    /**
     * Also reached through the debounced click listener that the binder attaches to btnSearch.
     */
    @OnClick(R.id.btnSearch)
    @Override
    public void buttonSearchTouched() {
        // The presenter can read the chosen range through getUserInput and the token through
        // getUserToken.
        presenter.attemptToLoadDeposits();
    }

    @Override
    public String getUserToken() {
        // Expects login data to be stored in the application; there is no null check on the way to
        // the token.
        return ((IRecargaApplication) getApplication()).getUserLoginData().getToken();
    }

    @Override
    public DateRequest getUserInput() {
        DateRequest dateRequest = new DateRequest();

        // The raw field text is sent as is: a dd/MM/yyyy date, or empty if a range check cleared
        // the field.
        dateRequest.setInitialDate(etStart.getText().toString());
        dateRequest.setFinalDate(etEnd.getText().toString());

        return dateRequest;
    }

    @Override
    public void navigateToDepositListActivity(ArrayList<Deposits> depositsArrayList) {
        Intent depositListActivity = new Intent(this, DepositExtractListActivity.class);
        // The ArrayList travels through the Serializable overload of putExtra; the receiving
        // screen must read it under the same key, DEPOSIT_LIST_DATA.
        depositListActivity.putExtra("DEPOSIT_LIST_DATA", depositsArrayList);
        startActivity(depositListActivity);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }
}
