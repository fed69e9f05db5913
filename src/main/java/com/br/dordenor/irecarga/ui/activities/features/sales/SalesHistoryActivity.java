/*
 * Screen where the user picks a start and an end date and asks for the sales history of that
 * period. It implements the presenter's view interface: the search button hands off to
 * SalesHistoryPresenter, and methods such as getUserInput, getUserToken, showDatePicker and
 * navigateToOrderListActivity let that presenter read input and show results. The two date fields
 * open a date picker dialog, and selectedEditText records which field the confirmed date goes
 * into. The picker keeps the start no later than the end and the span within 31 days. A side
 * drawer moves to the app's other features, but only while the device is online.
 */
package com.br.dordenor.irecarga.ui.activities.features.sales;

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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.OrderItem;
import com.br.dordenor.irecarga.logic.presenters.features.sales.SalesHistoryPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SalesHistoryActivity extends AppCompatActivity implements SalesHistoryPresenter.ISalesHistoryView, NavigationView.OnNavigationItemSelectedListener {
    @Bind(R.id.etStart)
    protected EditText etStart;

    @Bind(R.id.etEnd)
    protected EditText etEnd;

    /**
     * Created in onCreate with this activity as its view, and every user action is forwarded to
     * it.
     */
    private SalesHistoryPresenter presenter;
    /**
     * The date field that the next confirmed picker date is written to. The listeners in
     * setupEditTextFields set it, and the picker's OK handler reads it.
     */
    private EditText selectedEditText;
    /**
     * Built on the first showProgress call and reused afterwards.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_history);

        // Must run after setContentView so that etStart, etEnd and the search button can be found
        // in the inflated layout.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Replaces the up arrow with the drawer icon, but a tap on it still arrives as
        // android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.drawer_icon));

        // presenter is null on every fresh instance, so each created activity gets its own
        // presenter.
        if(presenter == null) {
            this.presenter = new SalesHistoryPresenter(this);
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Without a connection nothing is opened, and a snackbar explains why.
        if (NetworkStatsUtil.isConnected(this)) {

            Intent intent = null;
            if (id == R.id.navRecharge) {
                intent = new Intent(this, RechargeNumberActivity.class);
            } else if (id == R.id.navPayment) {
                // Items that have no screen show a toast and leave intent null, so no navigation
                // happens below.
                this.showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navConsortium) {
                intent = new Intent(this, ConsortiumPurchaseInformationActivity.class);
            } else if (id == R.id.navQuery) {
                intent = new Intent(this, QueryListActivity.class);
            } else if (id == R.id.navAddFounds) {
                intent = new Intent(this, AddFoundsActivity.class);
            } else if (id == R.id.navDepositExtract) {
                intent = new Intent(this, DepositExtractActivity.class);
            } else if (id == R.id.navTransferAccount) {
                this.showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navRequestCard) {
                this.showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navTransferMoney) {
                this.showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navReceiptSearch) {
                intent = new Intent(this, VoucherSearchActivity.class);
            } else if (id == R.id.navProfile) {
                intent = new Intent(this, MyRegistrationActivity.class);
            } else if (id == R.id.navSupport){
                // Passes the logged-in user's name and email, taken from the application's login
                // data, to the support screen.
                IRecargaApplication application = (IRecargaApplication)this.getApplication();
                LoginResponse loginData = application.getUserLoginData();
                intent = new Intent(this, SupportActivity.class);
                intent.putExtra("FullName", loginData.getName());
                intent.putExtra("Email", loginData.getEmail());
            } else if (id == R.id.navHistory) {
                // Choosing this same screen starts a new instance of it after the current one is
                // finished below.
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity, so the chosen screen starts without the old back history.
                ActivityCompat.finishAffinity(this);
                startActivity(intent);
                SalesHistoryActivity.this.overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                finish();
            }

        } else {
            this.showNoConnectionSnackMessage();
        }

        // Returns true, which marks the item as handled, even when offline or when only a toast
        // was shown.
        return true;
    }

    @Override
    @OnClick(R.id.btnSearch)
    public void buttonSearchTouched(){
        // Only forwards the tap; the presenter decides what to check and what to request.
        this.presenter.attemptToGetSalesHistory();
    }

    @Override
    public DateRequest getUserInput() {
        // Dates are sent as the text shown in the fields, in dd/MM/yyyy form, and either may be
        // empty if a range check cleared it.
        DateRequest request = new DateRequest();
        request.setInitialDate(this.etStart.getText().toString());
        request.setFinalDate(this.etEnd.getText().toString());
        return request;
    }

    @Override
    public void setupEditTextFields() {

        // Both fields start on today's date, so a search without picking anything covers a single
        // day.
        etStart.setText(new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime()));
        etEnd.setText(new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime()));

        // TYPE_NULL keeps the soft keyboard from opening, so dates can only be changed through the
        // picker.
        etStart.setInputType(InputType.TYPE_NULL);

        etStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the picker dialog is showing, the activity window lacks focus, so a tap
                // that reaches the field then does not open a second picker.
                if(SalesHistoryActivity.this.hasWindowFocus()) {
                    presenter.loadDatePickerDialog();
                    selectedEditText = etStart;
                }
            }
        });

        // The first tap on an unfocused field gives it focus instead of producing a click, so this
        // listener opens the picker in that case and the click listener covers later taps.
        etStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    presenter.loadDatePickerDialog();
                    selectedEditText = etStart;
                }
            }
        });

        etEnd.setInputType(InputType.TYPE_NULL);

        etEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SalesHistoryActivity.this.hasWindowFocus()) {
                    presenter.loadDatePickerDialog();
                    selectedEditText = etEnd;
                }
            }
        });

        etEnd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    presenter.loadDatePickerDialog();
                    selectedEditText = etEnd;
                }
            }
        });
    }

    @Override
    public void showDatePicker() {
        LayoutInflater inflater = this.getLayoutInflater();
        // The parent is null because the dialog attaches the view itself through setView.
        View dialoglayout = inflater.inflate(R.layout.dialog_datepicker, null);

        final DatePicker datepicker = (DatePicker) dialoglayout.findViewById(R.id.datepicker);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getText(R.string.selecione_uma_Data))
                .setView(dialoglayout)
                .setPositiveButton(getText(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // DatePicker's month is zero-based, as Calendar.MONTH is, so the value is
                        // copied across unchanged.
                        int year = datepicker.getYear();
                        int monthOfYear = datepicker.getMonth();
                        int dayOfMonth = datepicker.getDayOfMonth();

                        // Starts from the current moment and overwrites only the date; the time of
                        // day is dropped when the result is formatted as dd/MM/yyyy.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String myFormat = "dd/MM/yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

                        // When the end date is being picked and a start exists, the new end is
                        // checked against it. Both strings parse to midnight, so Days.daysBetween
                        // counts whole calendar days.
                        if(selectedEditText.getId() == R.id.etEnd && !TextUtils.isEmpty(etStart.getText())){
                            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
                            DateTime fromDate = formatter.parseDateTime(etStart.getText().toString());
                            DateTime toDate = formatter.parseDateTime(sdf.format(calendar.getTime()));
                            Days daysBetween = Days.daysBetween(fromDate, toDate);
                            int finalDays = daysBetween.getDays();
                            // An end before the start shows an error and returns without writing,
                            // so the field keeps its old value.
                            if (finalDays < 0) {
                                presenter.invalidDateMessage();
                                return;
                            }else if (finalDays > 31) {
                                presenter.invalidRangeMessage();
                                etStart.setText("");
                            }
                        }else if(selectedEditText.getId() == R.id.etStart && !TextUtils.isEmpty(etEnd.getText())){
                            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
                            DateTime toDate = formatter.parseDateTime(etEnd.getText().toString());
                            DateTime fromDate = formatter.parseDateTime(sdf.format(calendar.getTime()));
                            Days daysBetween = Days.daysBetween(fromDate, toDate);
                            int finalDays = daysBetween.getDays();
                            if (finalDays < 0) {
                                presenter.invalidDateMessage();
                                return;
                            }else if (finalDays > 31) {
                                presenter.invalidRangeMessage();
                                etEnd.setText("");
                            }
                        }

                        // Reached for every accepted date, including one whose other field was
                        // just cleared for an overlong range.
                        selectedEditText.setText(sdf.format(calendar.getTime()));
                    }
                }).setNegativeButton(getText(R.string.cancelar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // Uses create() instead of showing from the builder so the show listener can be attached
        // before the dialog appears.
        final AlertDialog dateDialog = builder.create();

        dateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // Button sizing is done in onShow, once the dialog is shown and its window and
                // buttons can be fetched.
                Window window = ((AlertDialog)dialog).getWindow();
                window.setBackgroundDrawableResource(R.drawable.background_popup);

                Button posButton = dateDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negButton = dateDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                // The cast relies on the buttons' parent laying them out with
                // LinearLayout.LayoutParams.
                LinearLayout.LayoutParams posParams = (LinearLayout.LayoutParams) posButton.getLayoutParams();
                posParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                posParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

                LinearLayout.LayoutParams negParams = (LinearLayout.LayoutParams) negButton.getLayoutParams();
                negParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                negParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

                posButton.setLayoutParams(posParams);
                negButton.setLayoutParams(negParams);

                posButton.invalidate();
                negButton.invalidate();
            }

        });

        dateDialog.show();
    }

    @Override
    public String getUserToken() {
        // Reads the token of the login kept in the application object; the presenter gets it
        // through this view method.
        return ((IRecargaApplication)this.getApplication()).getUserLoginData().getToken();
    }

    @Override
    public void navigateToOrderListActivity(ArrayList<OrderItem> orderItemList) {
        // Opens the order list on top of this screen without finishing it, so back returns here
        // with the chosen dates still in place.
        Intent intent = new Intent(this, OrderDetailsListActivity.class);
        // The list goes in through putExtra(String, Serializable), but a Parcel writes a List item
        // by item, so the Parcelable OrderItems travel as they are. The key must match the one
        // the receiving screen reads.
        intent.putExtra("ORDER_LIST_DATA", orderItemList);
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void showProgress() {
        // Not cancelable, so the back key cannot dismiss it while work is running; hideProgress
        // has to close it.
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(SalesHistoryActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getText(R.string.conectando_aguarde));
        }

        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Relies on showProgress having run first, since that is the only place progressDialog is
        // created.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing when the activity is destroyed, so its window
        // does not outlive the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToastMessage(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void showSnackMessage(String message) {
        Snackbar snackbar = Snackbar
                .make((CoordinatorLayout) findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the whole current task, so after a token is
        // invalidated back cannot return to screens from the old session.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(loginIntent);
        this.finish();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snackbar = Snackbar.make(coordinatorLayout, this.getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        // Finds the snackbar's message TextView by the snackbar_text id so its text can be colored
        // yellow.
        TextView snackTextView = (TextView) sbView.findViewById(R.id.snackbar_text);
        snackTextView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so the back transition uses these slide animations instead of the
        // default ones.
        SalesHistoryActivity.this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // APP icon clicada
                Intent intent = new Intent(this,MainV2Activity.class);
                this.startActivity(intent);
                this.overridePendingTransition(R.anim.activity_entrance,R.anim.activity_exit);
                result = false;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
