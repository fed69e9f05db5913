/*
 * Drives the consortium purchase form. The user picks a type with a radio group, then a brand,
 * model, product and plan from list dialogs, and sees a simulator of the value and installments.
 * The activity is the view for ConsortiumPurchaseInformationPresenter, which holds the selections.
 * Field taps call the presenter with a fresh connectivity check, and the presenter answers through
 * the dialog callbacks, whose choices are written back into it. Picking an earlier field clears
 * the later ones through clearFields. goToProductInformatioActivity packs the selections into the
 * ConsortiumData that init creates, so init must run before it.
 */
package com.br.dordenor.irecarga.ui.activities.features.consortium;

import android.app.Activity;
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
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.BrandResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ConsortiumData;
import com.br.dordenor.irecarga.logic.model.pojo.ListBrandsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListModelsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListPlansResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ListProductsResponse;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ModelResponse;
import com.br.dordenor.irecarga.logic.model.pojo.PlanResponse;
import com.br.dordenor.irecarga.logic.model.pojo.ProductResponse;
import com.br.dordenor.irecarga.logic.presenters.features.consortium.ConsortiumPurchaseInformationPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ConsortiumPurchaseInformationActivity extends AppCompatActivity implements ConsortiumPurchaseInformationPresenter.IConsortiumPurchaseInformationView, NavigationView.OnNavigationItemSelectedListener {

    /**
     * The four selection fields are read-only pickers: init removes their input type, and a tap
     * opens a dialog instead of the keyboard.
     */
    @Bind(R.id.etBrand)
    protected StateEditText etBrand;
    @Bind(R.id.etModel)
    protected StateEditText etModel;
    @Bind(R.id.etProduct)
    protected StateEditText etProduct;
    @Bind(R.id.etPlan)
    protected StateEditText etPlan;

    /**
     * Holds the rdbCar, rdbMoto and rdbService buttons; the change listener installed in init
     * turns the checked one into the consortium type.
     */
    @Bind(R.id.grpTypeProduct)
    protected RadioGroup grpTypeProducts;

    @Bind(R.id.lblValue)
    protected TextView lblValue;

    @Bind(R.id.lblValueTotal)
    protected TextView lblValueTotal;

    @Bind(R.id.lblQtdeInstallment)
    protected TextView lblQtdeInstallment;

    @Bind(R.id.lblValueInstallment)
    protected TextView lblValueInstallment;

    /**
     * Simulator panel, hidden by init and by clearFields and shown only by setValuesSimulator once
     * a plan is picked.
     */
    @Bind(R.id.container_simulator)
    protected LinearLayout container_simulator;

    /**
     * The brand and model label and field rows are shown or hidden together by showBrandModel,
     * depending on the chosen type.
     */
    @Bind(R.id.linearLayoutLabelBrand)
    protected LinearLayout linearLayoutLabelBrand;

    @Bind(R.id.linearLayoutFieldBrand)
    protected LinearLayout linearLayoutFieldBrand ;

    @Bind(R.id.linearLayoutLabelModel)
    protected LinearLayout linearLayoutLabelModel;

    @Bind(R.id.linearLayoutFieldModel)
    protected LinearLayout linearLayoutFieldModel;

    /**
     * Created once in onCreate and kept for the activity's life; the current selections are read
     * from its selectedProduct, selectedPlan and related fields.
     */
    private ConsortiumPurchaseInformationPresenter presenter;

    /**
     * Created lazily by the first showProgress call and reused afterwards.
     */
    private ProgressDialog progressDialog;

    /**
     * Last radio button found checked in the type group; only the change listener in init uses it.
     */
    private RadioButton radioButton;

    /**
     * Null until init runs; goToProductInformatioActivity fills it from the presenter and sends it
     * on.
     */
    public ConsortiumData consortiumData;

    /**
     * Currency format of reais as written in Brazil; plan labels and simulator values all go
     * through it.
     */
    NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consortium_purchase_information);

        // Must follow setContentView, because binding looks up the views in the inflated layout
        // and fails on any that is missing.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Not null here, since setSupportActionBar has just installed the toolbar as the action
        // bar.
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // The up button shows a drawer icon, but onOptionsItemSelected treats a press on it as a
        // jump to the main screen.
        actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.drawer_icon_orange));

        // The connectivity state at creation time goes to the constructor; each later request
        // passes its own fresh check.
        if (this.presenter == null)
            this.presenter = new ConsortiumPurchaseInformationPresenter(this, NetworkStatsUtil.isConnected(this));


        // Navigation Drawer
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Routes a drawer item to its screen only while the device is online; offline it shows the
     * no-connection snackbar. Items without a screen show a toast and leave intent null, so
     * nothing navigates. For the others, finishAffinity closes this activity and those below it in
     * the task before the target starts, so the drawer replaces the stack instead of piling onto
     * it. Choosing the consortium item restarts this screen with empty selections. It returns true
     * in every case, marking the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (NetworkStatsUtil.isConnected(this)) {
            Intent intent = null;

            if (id == R.id.navRecharge) {
                intent = new Intent(ConsortiumPurchaseInformationActivity.this, RechargeNumberActivity.class);
            } else if (id == R.id.navPayment) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navConsortium) {
                intent = new Intent(ConsortiumPurchaseInformationActivity.this, ConsortiumPurchaseInformationActivity.class);
            } else if (id == R.id.navQuery) {
                intent = new Intent(ConsortiumPurchaseInformationActivity.this, QueryListActivity.class);
            } else if (id == R.id.navAddFounds) {
                intent = new Intent(ConsortiumPurchaseInformationActivity.this, AddFoundsActivity.class);
            } else if (id == R.id.navDepositExtract) {
                intent = new Intent(ConsortiumPurchaseInformationActivity.this, DepositExtractActivity.class);
            } else if (id == R.id.navTransferAccount) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navRequestCard) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navTransferMoney) {
                showToastMessage("Produto em desenvolvimento");
            } else if (id == R.id.navReceiptSearch) {
                intent = new Intent(ConsortiumPurchaseInformationActivity.this, VoucherSearchActivity.class);
            } else if (id == R.id.navProfile) {
                intent = new Intent(ConsortiumPurchaseInformationActivity.this, MyRegistrationActivity.class);
            } else if (id == R.id.navSupport) {
                // The support screen needs the logged-in user's name and email, taken from the
                // application's login data and passed as the extras FullName and Email.
                LoginResponse userData = ((IRecargaApplication) getApplication()).getUserLoginData();
                intent = new Intent(ConsortiumPurchaseInformationActivity.this, SupportActivity.class);
                intent.putExtra("FullName", userData.getName());
                intent.putExtra("Email", userData.getEmail());
            } else if (id == R.id.navHistory) {
                intent = new Intent(ConsortiumPurchaseInformationActivity.this, SalesHistoryActivity.class);
            }

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityCompat.finishAffinity(ConsortiumPurchaseInformationActivity.this);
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
     * Runs the default back handling, then overrides the transition with the left-to-right
     * animation pair; navigateToPreviousActivity also goes through this path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * The toolbar home button opens MainV2Activity on top of this one without finishing it, and
     * returns false; every other item falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value;

        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(ConsortiumPurchaseInformationActivity.this, MainV2Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                value = false;
                break;
            default:
                value = super.onOptionsItemSelected(item);
        }
        return value;
    }

    /**
     * Finds the snackbar's own text view by the design library id to colour the no-connection
     * message yellow; the layout must contain coordinator_layout.
     */
    @Override
    public void showNoConnectionSnackMessage() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snackbar = Snackbar.make(coordinatorLayout, this.getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        TextView textView = (TextView) snackBarView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    /**
     * Builds an indeterminate dialog on first use and makes it non-cancelable, so the user cannot
     * dismiss it while a request runs; later calls show the same instance again.
     */
    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(this.getText(R.string.conectando_aguarde));
        }
        progressDialog.show();
    }

    /**
     * showProgress must have run at least once before this, since the dialog is created only there
     * and is null until then.
     */
    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * Dismisses a dialog that may still be showing, so that it does not outlive the activity
     * window it is attached to.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * The flags start LoginActivity in a fresh task and clear every activity of the old one, so
     * pressing back cannot return to the logged-in screens.
     */
    @Override
    public void invalidateToken() {
        final Intent intent = new Intent(ConsortiumPurchaseInformationActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToPreviousActivity() {
        onBackPressed();
    }

    /**
     * Shows the brands the presenter fetched as a full-width list. Picking one writes its name
     * into etBrand and hands its id to the presenter. It then calls clearFields(1), which empties
     * the model, product and plan and keeps the new brand.
     */
    @Override
    public void showBrandsDialog(ListBrandsResponse response) {
        final ArrayList<BrandResponse> listBrands = response.getListBrands();
        final AlertDialog.Builder listDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

        listDialog.setTitle(getText(R.string.selecione_marca));

        ArrayList<String> contents = new ArrayList<>();
        for (BrandResponse item : listBrands) {
            // Concatenating with an empty string turns a null name into the text "null" instead of
            // throwing.
            contents.add("" + item.getName());
        }

        // The labels are in list order, so the index which from the click maps straight back into
        // listBrands.
        listDialog.setItems(contents.toArray(new CharSequence[listBrands.size()]), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                etBrand.setText(listBrands.get(which).getName());
                presenter.setSelectedBrand(listBrands.get(which).getId());

                clearFields(1);
            }
        });

        final AlertDialog alertDialog = listDialog.create();

        // On show, copies the window's current attributes, widens them to the full screen width
        // with wrapped height, and writes them back; the window is available by the time the
        // dialog is shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = ((AlertDialog) dialog).getWindow();
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

                wlp.copyFrom(window.getAttributes());
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                window.setAttributes(wlp);
            }
        });

        alertDialog.show();
    }

    /**
     * Same flow as showBrandsDialog, but for models: the choice sets etModel and the model id,
     * then clearFields(2) clears the product and plan and keeps the brand and model.
     */
    @Override
    public void showModelsDialog(ListModelsResponse response) {
        final ArrayList<ModelResponse> listModels = response.getListModels();
        final AlertDialog.Builder listDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

        listDialog.setTitle(getText(R.string.selecione_modelo));

        ArrayList<String> contents = new ArrayList<>();
        for (ModelResponse item : listModels) {
            contents.add("" + item.getName());
        }

        listDialog.setItems(contents.toArray(new CharSequence[listModels.size()]), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                etModel.setText(listModels.get(which).getName());
                presenter.setSelectedModel(listModels.get(which).getId());

                clearFields(2);
            }
        });

        final AlertDialog alertDialog = listDialog.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = ((AlertDialog) dialog).getWindow();
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

                wlp.copyFrom(window.getAttributes());
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                window.setAttributes(wlp);
            }
        });

        alertDialog.show();
    }

    /**
     * Same flow for products, but the presenter receives the whole ProductResponse instead of an
     * id, because setValuesSimulator and goToProductInformatioActivity later read its value, id
     * and name. clearFields(3) then clears only the plan.
     */
    @Override
    public void showProductDialog(ListProductsResponse response) {
        final ArrayList<ProductResponse> listProducts = response.getListProducts();
        final AlertDialog.Builder listDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

        listDialog.setTitle(getText(R.string.selecione_bem));

        ArrayList<String> contents = new ArrayList<>();
        for (ProductResponse item : listProducts) {
            contents.add("" + item.getName());
        }

        listDialog.setItems(contents.toArray(new CharSequence[listProducts.size()]), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                etProduct.setText(listProducts.get(which).getName());
                presenter.setSelectedProduct(listProducts.get(which));

                clearFields(3);
            }
        });

        final AlertDialog alertDialog = listDialog.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = ((AlertDialog) dialog).getWindow();
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

                wlp.copyFrom(window.getAttributes());
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                window.setAttributes(wlp);
            }
        });

        alertDialog.show();
    }

    /**
     * Labels each plan with its deadline in months and its installment formatted in reais; for
     * example, a deadline of 60 gives a label starting "60 MESES - PARCELA" followed by the
     * formatted installment. Picking one stores the whole plan in the presenter and fills the
     * simulator. No clearFields call is made, because the plan is the last field.
     */
    @Override
    public void showPlanDialog(ListPlansResponse response) {
        final ArrayList<PlanResponse> listPlans = response.getListPlans();
        final AlertDialog.Builder listDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

        listDialog.setTitle(getText(R.string.selecione_plano));

        ArrayList<String> contents = new ArrayList<>();
        for (PlanResponse item : listPlans) {
            String plan = item.getDeadline() + " MESES - PARCELA " + format.format(item.getValueInstallment());
            contents.add("" + plan);
        }

        listDialog.setItems(contents.toArray(new CharSequence[listPlans.size()]), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                PlanResponse plan = listPlans.get(which);

                // Rebuilds the same label as the list item, so the field text matches what was
                // tapped.
                etPlan.setText(plan.getDeadline() + " MESES - PARCELA " + format.format(plan.getValueInstallment()));
                presenter.setSelectedPlan(plan);

                setValuesSimulator();
            }
        });

        final AlertDialog alertDialog = listDialog.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = ((AlertDialog) dialog).getWindow();
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

                wlp.copyFrom(window.getAttributes());
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                window.setAttributes(wlp);
            }
        });

        alertDialog.show();
    }

    /**
     * Reads presenter.selectedProduct and selectedPlan directly, so both must be set before this
     * runs. lblValue and lblValueTotal both show the product value, and lblQtdeInstallment shows
     * the deadline as a plain number.
     */
    public void setValuesSimulator() {
        lblValue.setText(format.format(presenter.selectedProduct.getValue()));
        lblValueTotal.setText(format.format(presenter.selectedProduct.getValue()));
        lblValueInstallment.setText(format.format(presenter.selectedPlan.getValueInstallment()));
        lblQtdeInstallment.setText(String.valueOf(presenter.selectedPlan.getDeadline()));

        container_simulator.setVisibility(View.VISIBLE);
    }

    /**
     * Clears every field whose index is at least position, counting brand 0, model 1, product 2
     * and plan 3. For example, clearFields(2) skips the first two checks and clears the product
     * and plan, while clearFields(4) clears no field. In every case lblValue is reset and the
     * simulator hidden; the other simulator labels keep their text until setValuesSimulator
     * overwrites them.
     */
    public void clearFields(int position) {
        if (position < 1) {
            etBrand.setText("");
            presenter.setSelectedBrand("");
        }

        if (position < 2) {
            etModel.setText("");
            presenter.setSelectedModel("");
        }

        if (position < 3) {
            etProduct.setText("");
            presenter.setSelectedProduct(null);
        }

        if (position < 4) {
            etPlan.setText("");
            presenter.setSelectedPlan(null);
        }

        // Only this label is reset, and its zero text is written literally instead of going
        // through format.
        lblValue.setText("R$ 0,00");

        container_simulator.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the brand and model rows as one unit; init passes false for rdbService and
     * true for rdbCar and rdbMoto.
     */
    public void showBrandModel(boolean isShow) {
        if (isShow) {
            linearLayoutLabelBrand.setVisibility(View.VISIBLE);
            linearLayoutFieldBrand.setVisibility(View.VISIBLE);
            linearLayoutLabelModel.setVisibility(View.VISIBLE);
            linearLayoutFieldModel.setVisibility(View.VISIBLE);
        } else {
            linearLayoutLabelBrand.setVisibility(View.GONE);
            linearLayoutFieldBrand.setVisibility(View.GONE);
            linearLayoutLabelModel.setVisibility(View.GONE);
            linearLayoutFieldModel.setVisibility(View.GONE);
        }
    }

    /**
     * Marks only the product and plan fields when they are unset in the presenter; the brand and
     * model are not checked here.
     */
    @Override
    public void setFieldInvalid() {
        if (presenter.selectedProduct == null) {
            etProduct.setFieldInvalid();
        }

        if (presenter.selectedPlan == null) {
            etPlan.setFieldInvalid();
        }
    }

    /**
     * Copies the presenter's selections into consortiumData and sends it under the key
     * CONSORTIUM_DATA. selectedBrand, selectedModel, selectedProduct and selectedPlan are all
     * dereferenced, so they must be non-null, and consortiumData must already exist from init.
     * This activity is not finished, so going back returns to the filled form.
     */
    @Override
    public void goToProductInformatioActivity() {
        Intent intent = new Intent(this, ConsortiumProductInformationActivity.class);

        consortiumData.setType(presenter.selectedTypeConsortium);
        consortiumData.setBrandId(presenter.selectedBrand.toString());
        consortiumData.setModelId(presenter.selectedModel.toString());
        consortiumData.setProductId(presenter.selectedProduct.getId());
        consortiumData.setProductName(presenter.selectedProduct.getName());
        consortiumData.setProductValue(presenter.selectedProduct.getValue());
        consortiumData.setPlanDeadline(presenter.selectedPlan.getDeadline());
        consortiumData.setPlanId(presenter.selectedPlan.getId());
        consortiumData.setPlanParticipantQuantity(presenter.selectedPlan.getParticipantQuantity());
        consortiumData.setPlanValueInstallment(presenter.selectedPlan.getValueInstallment());

        intent.putExtra("CONSORTIUM_DATA", consortiumData);

        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    /**
     * Bound to btnNext through the generated binder; all handling of the tap happens in the
     * presenter.
     */
    @OnClick(R.id.btnNext)
    @Override
    public void nextButtonTouched() {
        presenter.nextButtonTouched();
    }

    /**
     * Hides the simulator, creates the ConsortiumData that goToProductInformatioActivity later
     * fills, and installs the picker listeners. It belongs to the view interface and is not called
     * from elsewhere in this activity.
     */
    @Override
    public void init() {

        container_simulator.setVisibility(View.GONE);

        this.consortiumData = new ConsortiumData();

        grpTypeProducts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                int selectedId = grpTypeProducts.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);

                // Changing the type empties all four selections before the new type is stored, so
                // no earlier choice carries over.
                clearFields(0);

                // The type is sent to the presenter as 1 for rdbCar, 2 for rdbMoto and 3 for
                // rdbService.
                switch (radioButton.getId()) {
                    case R.id.rdbCar:
                        presenter.setselectedTypeConsortium(1);
                        showBrandModel(true);
                        break;
                    case R.id.rdbMoto:
                        presenter.setselectedTypeConsortium(2);
                        showBrandModel(true);
                        break;
                    case R.id.rdbService:
                        presenter.setselectedTypeConsortium(3);
                        showBrandModel(false);
                        break;
                }
            }
        });

        // TYPE_NULL keeps the keyboard from opening, so these fields act only as triggers for the
        // dialogs.
        etBrand.setInputType(InputType.TYPE_NULL);
        etModel.setInputType(InputType.TYPE_NULL);
        etProduct.setInputType(InputType.TYPE_NULL);
        etPlan.setInputType(InputType.TYPE_NULL);

        // Each picker has two listeners: on a focusable field the first tap only gives it focus
        // and fires the focus listener, while later taps reach the click listener. The click path
        // also requires the activity window to have focus, so no request is made while a dialog
        // window holds it.
        etBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConsortiumPurchaseInformationActivity.this.hasWindowFocus())
                    presenter.brandFieldTouched(NetworkStatsUtil.isConnected(ConsortiumPurchaseInformationActivity.this));
            }
        });

        etBrand.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    presenter.brandFieldTouched(NetworkStatsUtil.isConnected(ConsortiumPurchaseInformationActivity.this));
                }
            }
        });

        etModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConsortiumPurchaseInformationActivity.this.hasWindowFocus())
                    presenter.modelFieldTouched(NetworkStatsUtil.isConnected(ConsortiumPurchaseInformationActivity.this));
            }
        });

        etModel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    presenter.modelFieldTouched(NetworkStatsUtil.isConnected(ConsortiumPurchaseInformationActivity.this));
                }
            }
        });

        etProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConsortiumPurchaseInformationActivity.this.hasWindowFocus())
                    presenter.productFieldTouched(NetworkStatsUtil.isConnected(ConsortiumPurchaseInformationActivity.this));
            }
        });

        etProduct.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    presenter.productFieldTouched(NetworkStatsUtil.isConnected(ConsortiumPurchaseInformationActivity.this));
                }
            }
        });

        etPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConsortiumPurchaseInformationActivity.this.hasWindowFocus())
                    presenter.planFieldTouched(NetworkStatsUtil.isConnected(ConsortiumPurchaseInformationActivity.this));
            }
        });

        etPlan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    presenter.planFieldTouched(NetworkStatsUtil.isConnected(ConsortiumPurchaseInformationActivity.this));
                }
            }
        });

    }

    @Override
    public String getUserToken() {
        // Reads the token from the login data stored in the application object; that data is
        // dereferenced directly, so a user must be logged in.
        return ((IRecargaApplication) getApplication()).getUserLoginData().getToken();
    }

    /**
     * Tapping the background container hides the soft keyboard, using the tapped view's window
     * token to identify the window.
     */
    @Override
    public void setupHideKeyboardEvent() {

        LinearLayout container = (LinearLayout) findViewById(R.id.container_parent);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

    }

}
