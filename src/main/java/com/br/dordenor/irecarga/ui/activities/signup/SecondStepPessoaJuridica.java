/*
 * Runs the second sign-up step for a company account: it collects the form into a
 * RegistrationCNPJ, marks invalid fields, fills address fields from a zip lookup, and shows
 * dialogs for choosing a state and for progress. It acts as the passive view of
 * SignupPessoaJuridicaPresenter, which it creates in onCreate. Widget events (sign-up tap, zip
 * text changes, state field touches) go to the presenter, and the presenter answers through the
 * interface methods below. The zip Subscription and the lazily built progress dialog are the state
 * kept across calls, and onDestroy releases both.
 */
package com.br.dordenor.irecarga.ui.activities.signup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.common.components.StateMaskedEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.LoginResponse;
import com.br.dordenor.irecarga.logic.model.pojo.RegistrationCNPJ;
import com.br.dordenor.irecarga.logic.model.pojo.ZipObject;
import com.br.dordenor.irecarga.logic.presenters.signup.SignupPessoaJuridicaPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class SecondStepPessoaJuridica extends AppCompatActivity implements SignupPessoaJuridicaPresenter.ISignupPessoaJuridicaView {

    /**
     * Company identity fields, filled by ButterKnife.bind in onCreate and read by getUserInput.
     */
    @Bind(R.id.etCompanyName)
    protected StateEditText etCompanyName;
    @Bind(R.id.etTradingName)
    protected StateEditText etTradingName;
    @Bind(R.id.etCNPJ)
    protected StateMaskedEditText etCNPJ;
    @Bind(R.id.etPhone)
    protected StateMaskedEditText etPhone;

    /**
     * Email and password each have a confirmation field, and highlightFields always marks both
     * fields of a pair together.
     */
    @Bind(R.id.etEmail)
    protected StateEditText etEmail;
    @Bind(R.id.etConfirmEmail)
    protected StateEditText etConfirmEmail;
    @Bind(R.id.etPassword)
    protected StateEditText etPassword;
    @Bind(R.id.etConfirmPassword)
    protected StateEditText etConfirmPassword;

    /**
     * Address fields that setAddress and showZipResultDialog fill from a zip lookup. setAddress
     * also disables each field it fills.
     */
    @Bind(R.id.etZipCode)
    protected StateMaskedEditText etZipCode;
    @Bind(R.id.etAddress)
    protected StateEditText etAddress;
    @Bind(R.id.etComplement)
    protected StateEditText etComplement;
    @Bind(R.id.etCity)
    protected StateEditText etCity;
    @Bind(R.id.etState)
    protected StateEditText etState;
    @Bind(R.id.etNeighborhood)
    protected StateEditText etNeighborhood;
    /**
     * Bound from the etNumber id, and reset by neither resetAddressFields nor resetFieldsStatus.
     */
    @Bind(R.id.etNumber)
    protected StateEditText etAddressNumber;

    /**
     * The checked states are copied into checkTerms and newsletter in getUserInput.
     */
    @Bind(R.id.cbTerms)
    protected CheckBox cbTerms;
    @Bind(R.id.cbReceiveEmail)
    protected CheckBox cbReceiveEmail;

    private SignupPessoaJuridicaPresenter presenter;
    /**
     * Created on the first showProgress call and reused afterwards, so at most one progress dialog
     * exists per activity.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the zip text watcher started by setupZipEditText, so onDestroy can stop it.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_step_pessoa_juridica);
        // Binding runs right after setContentView so every annotated field is set before the
        // presenter is created and init runs.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is hidden and the up arrow uses a custom drawable. onOptionsItemSelected
        // routes that arrow to onBackPressed.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        setupTermsScrollField();

        // The presenter is built at most once per activity instance, and init runs immediately
        // after it receives this view.
        if (presenter == null){
            presenter = new SignupPessoaJuridicaPresenter(this);
            presenter.init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing progress dialog from outliving its window. Unsubscribing
        // stops zip events from reaching the presenter after destruction.
        hideProgress();
        if (subscription != null)
            subscription.unsubscribe();
    }

    @Override
    public void invalidateToken() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is applied after the superclass has handled back, so the left-to-right
        // exit animation replaces the default.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the home arrow this stays false after navigating back. Every other item returns the
        // superclass result.
        boolean retValue = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }

    /**
     * Tapping the background container hides the soft keyboard, using the window token of the
     * tapped view.
     */
    @Override
    public void setupHideKeyboardEvent() {
        RelativeLayout container = (RelativeLayout)findViewById(R.id.container_parent);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    /**
     * Lets the terms TextView scroll inside the outer ScrollView. Touching the terms tells its
     * parent not to intercept, so the terms get the drag. Touching the outer view lifts that block
     * again. Both listeners return false, so normal touch handling continues.
     */
    @Override
    public void setupTermsScrollField() {
        final TextView terms = (TextView)findViewById(R.id.etTerms);
        terms.setMovementMethod(ScrollingMovementMethod.getInstance());

        ScrollView parentScrollView = (ScrollView) findViewById( R.id.scrollView );
        parentScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                terms.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        terms.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    @Override
    @OnClick(R.id.btnSignUp)
    public void btnSignupTouched() {
        // Only the current connectivity is passed in, and the presenter decides whether to
        // validate, submit or report no connection.
        presenter.attemptToCreateAccount(NetworkStatsUtil.isConnected(this));
    }

    /**
     * This method will set all user inputs in to the RegistrationCNPJ and return it.
     * @return The user object regarding the inputs of the user
     */
    @Override
    public RegistrationCNPJ getUserInput(){
        // Each call builds a new object from the current widget text. Note the mapping: company
        // name goes to nickName and trading name to socialName.
        RegistrationCNPJ registrationCNPJ = new RegistrationCNPJ();

        registrationCNPJ.setNickName(etCompanyName.getText().toString());
        registrationCNPJ.setSocialName(etTradingName.getText().toString());
        registrationCNPJ.setAddress(etAddress.getText().toString());
        registrationCNPJ.setAddressNumber(etAddressNumber.getText().toString());
        registrationCNPJ.setCep(etZipCode.getText().toString());
        registrationCNPJ.setCity(etCity.getText().toString());
        registrationCNPJ.setState(etState.getText().toString());
        registrationCNPJ.setComplement(etComplement.getText().toString());
        registrationCNPJ.setDistrict(etNeighborhood.getText().toString());
        registrationCNPJ.setCnpj(etCNPJ.getText().toString());
        registrationCNPJ.setPassword(etPassword.getText().toString());
        registrationCNPJ.setConfirmPassword(etConfirmPassword.getText().toString());
        registrationCNPJ.setEmail(etEmail.getText().toString());
        registrationCNPJ.setConfirmEmail(etConfirmEmail.getText().toString());
        registrationCNPJ.setPhoneNumber(etPhone.getText().toString());
        registrationCNPJ.setCheckTerms(cbTerms.isChecked());
        registrationCNPJ.setNewsletter(cbReceiveEmail.isChecked());

        return registrationCNPJ;
    }

    /**
     * This method will highlight the fields passed within the list
     * @param wrongFields The list of Field Type of the fields to highlight
     */
    @Override
    public void highlightFields(List<RegistrationCNPJ.FieldType> wrongFields){
        // Marks fields but never clears them, so resetFieldsStatus must run first to drop marks
        // from an earlier attempt. An empty list changes nothing, and a repeated entry simply
        // marks the same field again.
        for (RegistrationCNPJ.FieldType fieldType : wrongFields) {
            switch (fieldType){
                case COMPANY_NAME:
                    etCompanyName.setFieldInvalid();
                    break;
                case TRADING_NAME:
                    etTradingName.setFieldInvalid();
                    break;
                case EMAIL:
                    etEmail.setFieldInvalid();
                    etConfirmEmail.setFieldInvalid();
                    break;
                case PHONE:
                    etPhone.setFieldInvalid();
                    break;
                case ADDRESS:
                    etAddress.setFieldInvalid();
                    break;
                case CITY:
                    etCity.setFieldInvalid();
                    break;
                case NEIGHBORHOOD:
                    etNeighborhood.setFieldInvalid();
                    break;
                case STATE:
                    etState.setFieldInvalid();
                    break;
                case ZIP:
                    etZipCode.setFieldInvalid();
                    break;
                case CNPJ:
                    etCNPJ.setFieldInvalid();
                    break;
                case PASSWORD:
                    etPassword.setFieldInvalid();
                    etConfirmPassword.setFieldInvalid();
                    break;
                case ADDRESS_NUMBER:{
                    etAddressNumber.setFieldInvalid();
                    break;
                }
            }
        }
    }

    @Override
    public void setupZipEditText() {
        // Emits the zip text on each change, keeps only 9-character values, and lets a value
        // through only after 500 ms with no newer event. For example, "1234-567" (8 characters) is
        // dropped, so a partial zip never starts a lookup. Results are observed on the main thread
        // because the presenter's observer leads to widget updates.
        subscription = RxTextView.textChangeEvents(etZipCode)
                .filter(new Func1<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        return textViewTextChangeEvent.text().length() == 9;
                    }
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.getSearchObserver());
    }

    @Override
    public void setAddress(ZipObject zipObject) {

        // Each of the four fields follows the same rule: a non-empty lookup value fills the field
        // and disables it. An empty value clears the field and re-enables it for manual entry.
        if (!TextUtils.isEmpty(zipObject.getLogradouro())) {
            etAddress.setText(zipObject.getLogradouro());
            etAddress.setEnabled(false);
        } else {
            etAddress.setEnabled(true);
            etAddress.setText("");
        }

        if (!TextUtils.isEmpty(zipObject.getBairro())) {
            etNeighborhood.setText(zipObject.getBairro());
            etNeighborhood.setEnabled(false);
        } else {
            etNeighborhood.setEnabled(true);
            etNeighborhood.setText("");
        }

        if (!TextUtils.isEmpty(zipObject.getLocalidade())) {
            etCity.setText(zipObject.getLocalidade());
            etCity.setEnabled(false);
        } else {
            etCity.setEnabled(true);
            etCity.setText("");
        }

        if (!TextUtils.isEmpty(zipObject.getUf())) {
            etState.setText(zipObject.getUf());
            etState.setEnabled(false);
            // A state that came from the lookup is fixed, so both chooser listeners are removed
            // and touching the field cannot open the dialog.
            etState.setOnClickListener(null);
            etState.setOnFocusChangeListener(null);
        } else {
            // When no state came back, the presenter reinstalls the chooser listeners before the
            // field is enabled and cleared.
            presenter.setupStateClickListener();
            etState.setEnabled(true);
            etState.setText("");
        }
    }


    @Override
    public void showZipResultDialog(CharSequence[] locations, final ArrayList<ZipObject> zipObjects) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getText(R.string.encontrado));

        // locations and zipObjects are read as parallel lists, so the label at position which
        // describes zipObjects.get(which). Unlike setAddress, choosing an entry leaves the fields
        // enabled. Writing the zip back is also a text change that the zip watcher sees.
        builder.setItems(locations, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                etAddress.setText(zipObjects.get(which).getLogradouro());
                etCity.setText(zipObjects.get(which).getLocalidade());
                etNeighborhood.setText(zipObjects.get(which).getBairro());
                etState.setText(zipObjects.get(which).getUf());
                etZipCode.setText(zipObjects.get(which).getCep());
            }
        });
        builder.show();
    }

    @Override
    public void resetFieldsStatus() {
        // Clears the invalid marks on every text field that highlightFields can set, with the
        // address group delegated to resetAddressFields. The checkboxes are not touched.
        etCompanyName.resetField();
        etTradingName.resetField();
        etEmail.resetField();
        etConfirmEmail.resetField();
        etPhone.resetField();
        etCNPJ.resetField();
        etPassword.resetField();
        etConfirmPassword.resetField();
        resetAddressFields();
    }

    @Override
    public void saveLoginDataInApplcation(LoginResponse loginResponse) {
        ((IRecargaApplication)getApplicationContext()).setUserLoginData(loginResponse);
    }

    @Override
    public void navigateToLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP finishes any activities above an existing LoginActivity in the task. This
        // method does not finish this activity itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void navigateToPinActivity() {
        Intent intent = new Intent(this, PinCreationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);

        // Finishing here means back from the PIN screen does not return to this form.
        finish();
    }
    @Override
    public void resetAddressFields() {
        etAddress.resetField();
        etCity.resetField();
        etNeighborhood.resetField();
        etState.resetField();
        // The zip field is reset with the address group because its value is what fills the group.
        etZipCode.resetField();

    }

    @Override
    public void setupStateEditText() {
        // TYPE_NULL keeps the soft keyboard from opening, so the chooser dialog is the way to
        // enter a state.
        etState.setInputType(InputType.TYPE_NULL);
        etState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasWindowFocus())// Only react while the window has focus
                    presenter.etStateTouched();
            }
        });
        // A first tap on an unfocused field gives it focus instead of a click, so listening to
        // focus changes makes that first tap open the chooser too.
        etState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    presenter.etStateTouched();
            }
        });
    }

    @Override
    public void showStateChooserDialog() {
        // The 27 two-letter state codes; the trailing comma adds no element. Choosing position 0
        // writes "AC" into the state field.
        final CharSequence[] states = new String[]{"AC", "AL", "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA", "MT", "MS",
                "MG", "PA", "PB", "PR", "PE", "PI", "RJ", "RN", "RS", "RO", "RR", "SC", "SP", "SE", "TO",};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getText(R.string.selecioneopcao));
        builder.setItems(states, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                etState.setText(states[position]);
            }
        });
        AlertDialog stateDialog = builder.create();
        // The background is set in onShow because the dialog's window is only ready once the
        // dialog is being shown.
        stateDialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog alertDialog = ( AlertDialog )dialog;
                alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup);
            }
        });
        stateDialog.show();
    }

    @Override
    public void showNoConnectionSnackMessage() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        // The message text is recolored by reaching into the snackbar's own view through its
        // snackbar_text id.
        TextView txtMessage = (TextView)snackbar.getView().findViewById(R.id.snackbar_text);
        txtMessage.setTextColor(ContextCompat.getColor(this, R.color.sem_conexao_amarelo));
        snackbar.show();
    }

    @Override
    public void showProgress() {
        // The default title and message are applied only when the dialog is created, and the
        // dialog cannot be cancelled by the user.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getText(R.string.loadingtitle));
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getText(R.string.loadingmessage));
        }
        progressDialog.show();
    }

    @Override
    public void showProgress(String message) {
        // The message takes effect only if this call creates the dialog. If a dialog already
        // exists, it is shown again with the texts it was built with.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getText(R.string.loadingtitle));
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Dismissing keeps the instance for reuse, and the null check makes this call harmless
        // before any progress dialog was shown.
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackMessage(String message) {
        // The snackbar is attached to the coordinator layout and, unlike the no-connection
        // message, keeps its default text color.
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }
}
