/*
 * Runs the add-funds screen. The user picks a preset amount from a three-column price grid or
 * types a custom amount into a currency-masked field, chooses the payment option, and then adds
 * funds or skips. The activity implements the presenter's view interface: taps and text changes
 * are forwarded to AddFoundsPresenter, and the presenter calls back into the setup, button,
 * navigation and message methods here. onCreate binds the views before creating and initialising
 * the presenter, so the bound fields exist before any callback. The drawer and toolbar leave for
 * other screens, and invalidateToken restarts at login.
 */
package com.br.dordenor.irecarga.ui.activities.features;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.RecyclerItemClickListener;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.presenters.features.AddFoundsPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;
import com.br.dordenor.irecarga.ui.activities.signup.WelcomeActivity;
import com.br.dordenor.irecarga.ui.adapters.AddFoundsPriceAdapter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddFoundsActivity extends AppCompatActivity implements AddFoundsPresenter.IAddFoundsView, NavigationView.OnNavigationItemSelectedListener {

    @Bind(R.id.etOtherValue)
    protected EditText etOtherValue;
    @Bind(R.id.rvPrices)
    protected RecyclerView rvPrices;
    @Bind(R.id.btnSkip)
    protected Button btnSkip;
    @Bind(R.id.btnAddFounds)
    protected Button btnAddFounds;

    /**
     * The binder fills this list with a single element, btnBoleto; deselectPaymentOptions walks it
     * to clear the highlight.
     */
    @Bind(R.id.btnBoleto)
    protected List<ImageButton> paymentOptions;

    /**
     * The limit is compared against the typed digits, which are read as cents. So the largest
     * amount is 3000000 / 100 = 30000.00, displayed as R$ 30.000,00.
     */
    private static final double ADD_FOUNDS_MAX_VALUE = 3000000.d;
    private ProgressDialog progressDialog;
    private AddFoundsPresenter presenter;
    /**
     * Holds the last text the money mask wrote. Only text that differs from it gets reformatted.
     */
    private String currentValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_founds);
        // Must come after setContentView, because the binder's findRequiredView throws if the
        // views are not in the layout yet.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        // The presenter is built only after binding, so any view method it calls during init finds
        // its fields already set.
        if (presenter == null) {
            presenter = new AddFoundsPresenter(this);
            presenter.init();
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // With no connection nothing opens and a snackbar says so. This check runs before any item
        // is examined, including the items that would only show a toast.
        if (NetworkStatsUtil.isConnected(this)){

            Intent intent = null;

            if (id == R.id.navRecharge) {
                intent = new Intent(this, RechargeNumberActivity.class);
            } else if (id == R.id.navPayment) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navConsortium) {
                intent = new Intent(this, ConsortiumPurchaseInformationActivity.class);
            } else if (id == R.id.navQuery) {
                intent = new Intent(this, QueryListActivity.class);
            }

            // The three if chains are independent, but each menu ID matches at most one branch. So
            // intent is set by that branch alone, and the toast-only items leave it null.
            if (id == R.id.navAddFounds) {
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
            }

            if (id == R.id.navProfile) {
                intent = new Intent(this, MyRegistrationActivity.class);
            } else if (id == R.id.navSupport) {
                // The support screen receives the logged-in user's name and email as the FullName
                // and Email extras.
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(this, SupportActivity.class);

                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // finishAffinity closes this activity and the ones below it in the task before the
                // chosen screen starts. As a result, a drawer choice replaces the back stack
                // instead of piling screens on top of each other.
                ActivityCompat.finishAffinity(this);
                startActivity(intent);

                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);

                finish();
            }
        } else{
            showNoConnectionSnackMessage();
        }

        // Returning true in every case, including when there is no connection, reports the tapped
        // item as handled.
        return true;
    }

    @Override
    public void setupHideKeyboardEvent() {
        LinearLayout container = (LinearLayout) findViewById(R.id.container_parent);
        // Tapping empty space in the container hides the soft keyboard, using the tapped view's
        // window token.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super so this reverse slide replaces the default exit animation.
        // navigateToWelcomeActivity(false) also ends up here.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean returnPressedObs;

        switch (menuItem.getItemId()) {
            case android.R.id.home:

                // The home arrow opens MainV2Activity on top of this screen without finishing it.
                // It then returns false instead of reporting the item as consumed.
                Intent intent = new Intent(this, MainV2Activity.class);
                startActivity(intent);

                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);

                returnPressedObs = false;

                break;

            default:
                returnPressedObs = super.onOptionsItemSelected(menuItem);
        }

        return returnPressedObs;
    }

    @Override
    public void setPaymentOptionFieldSelected(ImageButton buttonField) {
        // setBackground exists only from API 16; older devices use setBackgroundDrawable with the
        // same yellow bordered shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            buttonField.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_box_yellow_with_border));
        } else{
            buttonField.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_box_yellow_with_border));
        }
    }

    @Override
    public void deselectPaymentOptions() {
        // Resets each background to a translucent white color. With the list as bound, that is
        // only btnBoleto.
        for (ImageButton btn : paymentOptions){
            btn.setBackgroundColor(ContextCompat.getColor(this, R.color.white_alpha_20));
        }
    }

    @OnClick(R.id.btnAddFounds)
    @Override
    public void addFoundsButtonTouched() {
        presenter.attemptToAddFounds();
    }

    @OnClick(R.id.btnSkip)
    @Override
    public void skipButtonTouched() {
        presenter.skip();
    }

    @OnClick(R.id.btnBoleto)
    @Override
    public void btnPaymentOptionTouched(ImageButton button) {
        presenter.paymentOptionSelected(button);
    }

    @Override
    public void setupRecyclerPricesGridView() {
        // Lays out three prices per row. setHasFixedSize tells the RecyclerView that adapter
        // changes do not alter its own size.
        rvPrices.setLayoutManager(new GridLayoutManager(this, 3));
        rvPrices.setHasFixedSize(true);

        ArrayList<Float> prices = presenter.getValues();
        AddFoundsPriceAdapter addFoundsPriceAdapter = new AddFoundsPriceAdapter(this, prices);
        rvPrices.setAdapter(addFoundsPriceAdapter);

        // Taps are caught by one touch listener on the RecyclerView rather than by listeners on
        // each row.
        registerOnItemClickListener(rvPrices);
    }

    @Override
    public void navigateToWelcomeActivity(boolean isCreatingAccount) {
        // When true, the welcome screen opens on top of this one. When false, the screen simply
        // goes back, with the animation set in onBackPressed.
        if (isCreatingAccount) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);

            overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void registerOnItemClickListener(RecyclerView recyclerView) {
        RecyclerItemClickListener mItemTouchListener = new RecyclerItemClickListener(this,
                recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    // A tap and a long press both select the price at the touched position.
                    @Override
                    public void onItemClick(View view, int position) {
                        presenter.setPriceSelected(position);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        presenter.setPriceSelected(position);
                    }
                });

        recyclerView.addOnItemTouchListener(mItemTouchListener);
    }

    @Override
    public Bundle getBundleExtras() {
        // Returns null when the launching intent carried no extras.
        return getIntent().getExtras();
    }

    @Override
    public void hideSkipButton() {
        btnSkip.setVisibility(View.GONE);
    }

    @Override
    public void showHomeButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.drawer_icon));
    }

    @Override
    public String getUserToken() {
        return ((IRecargaApplication) getApplication()).getUserLoginData().getToken();
    }

    // Strips the currency mask and converts the decimal comma to a dot
    @Override
    public String getCustomValue() {
        // The comma is not in the removed set, so it survives to become the decimal point. For
        // example, "R$ 1.234,56" becomes "1234,56" and then "1234.56". The pt-BR currency format
        // puts a non-breaking space after "R$", which \s does not match.
        return etOtherValue.getText().toString().replaceAll("([(R$).\\s\\u00A0])", "").replace(",", ".");
    }

    @Override
    public void disableButton() {
        btnAddFounds.setEnabled(false);
    }

    @Override
    public void enableButton() {
        btnAddFounds.setEnabled(true);
    }

    @Override
    public void setupCustomValueEditText() {
        // Every text change notifies the presenter, including the rewrites the money mask makes.
        // The mask removes only its own watcher while it sets the text, so this one still fires.
        etOtherValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.customValueTyped();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The cast assumes setupRecyclerPricesGridView has already installed an AddFoundsPriceAdapter;
     * before that, getAdapter returns null.
     */
    @Override
    public void resetValueOptions() {
        ((AddFoundsPriceAdapter)rvPrices.getAdapter()).resetViewHolders();
    }

    @Override
    public void selectBoleto() {
        // Goes through the same handler as a tap, so the presenter receives the selection just as
        // if the user had touched the button.
        btnPaymentOptionTouched((ImageButton)findViewById(R.id.btnBoleto));
    }

    @Override
    public void addMoneyMask() {

        TextWatcher moneyMask = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Reformats the typed digits as a currency value (in cents), capped at the maximum
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!s.toString().equals(currentValue)) {
                    // The mask is removed while it rewrites the text so that setText does not
                    // re-enter this method. It is added back at the end on every path, including
                    // when nothing is rewritten.
                    etOtherValue.removeTextChangedListener(this);

                    // The digits are read as cents. For example, typing "12345" gives 12345, which
                    // is divided by 100 and shown as "R$ 123,45" in the pt-BR currency format,
                    // whatever the device's locale. That format puts a non-breaking space after
                    // "R$", which \s does not match.
                    String cleanString = s.toString().replaceAll("([(R$).,\\s\\u00A0])", "");
                    // If only mask characters remain, for example after every digit is deleted,
                    // the text is left as typed and currentValue keeps its old value.
                    if (!TextUtils.isEmpty(cleanString)){
                        double parsed = Double.parseDouble(cleanString);

                        // Larger input is clamped, not rejected: typing up to 3000001 gives
                        // 3000000, which still displays as 30.000,00.
                        if (parsed > ADD_FOUNDS_MAX_VALUE){
                            parsed = ADD_FOUNDS_MAX_VALUE;
                        }

                        String formatted = NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format((parsed / 100));
                        currentValue = formatted;
                        etOtherValue.setText(formatted);
                        // Keeps the cursor at the end so a new digit is appended on the right and
                        // shifts the others up one decimal place. For example, R$ 1,23 followed by
                        // a 4 reads as 1234 and is shown as R$ 12,34.
                        etOtherValue.setSelection(formatted.length());
                    }

                    etOtherValue.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        };

        etOtherValue.addTextChangedListener(moneyMask);
    }

    @Override
    public void showProgress() {
        // The dialog is created once on first use and then reused. Because it cannot be cancelled
        // by the user, only hideProgress or onDestroy closes it.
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
        // progressDialog is created only in showProgress, so this call must follow a showProgress
        // call.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving the destroyed
        // activity's window.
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
        Snackbar snackbar = Snackbar.make((CoordinatorLayout) findViewById(R.id.coordinator_layout), message,
                Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // These flags start login in a new, cleared task, so back cannot return to this screen or
        // to any other screen from the old task.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);

        finish();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout layout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);

        Snackbar snackbar = Snackbar.make(layout, getText(R.string.semconexao),
                Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();

        // snackbar_text is the design library's ID for the Snackbar's message view, used here to
        // turn the message yellow.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);

        snackbar.show();
    }
}
