/*
 * A signup screen where the user types a PIN and then types it again to confirm it; every decision
 * is left to PinPresenter, which calls back through the IPinView methods. onCreate binds the
 * views, sets up the toolbar and then creates and initialises the presenter. setupPinEditText
 * turns keystrokes in each field into debounced Rx streams that feed the presenter's observers.
 * The presenter then marks each field valid or invalid and enables or disables the button. A
 * button click hands the current connectivity to the presenter, which reads the request through
 * getUserInput. Back and the toolbar's up arrow both go to the presenter, and onDestroy releases
 * the dialog and both subscriptions.
 */
package com.br.dordenor.irecarga.ui.activities.signup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.Constant;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.common.components.StateEditText;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.logic.model.pojo.SetPasswordPinRequest;
import com.br.dordenor.irecarga.logic.presenters.signup.PinPresenter;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainActivity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class PinCreationActivity extends AppCompatActivity implements PinPresenter.IPinView {

    /**
     * The bound fields are protected rather than private because ButterKnife's generated binder
     * assigns them directly from the same package.
     */
    @Bind(R.id.etPin)
    protected StateEditText etPin;

    @Bind(R.id.etConfirmPin)
    protected StateEditText etConfirmPin;

    @Bind(R.id.btnCreatePin)
    protected Button btnCreatePin;

    /**
     * Created in onCreate and dereferenced by the back, click and stream setup paths, so those
     * must not run before onCreate.
     */
    private PinPresenter presenter;
    /**
     * Both subscriptions stay null until setupPinEditText runs, which is why onDestroy checks them
     * before unsubscribing.
     */
    private Subscription subscriptionPin;
    private Subscription subscriptionConfirmPin;
    /**
     * Built lazily on the first showProgress and reused for each later show.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_creation);
        // Binding must follow setContentView, because findRequiredView looks the ids up in the
        // layout that was just inflated.
        ButterKnife.bind(this);

        // Setup custom action bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The default title is hidden and the up arrow is replaced with a custom drawable; the up
        // press arrives as android.R.id.home.
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this,R.drawable.arrow_action_bar_icon));

        // Setup presenter
        if (presenter == null) {
            presenter = new PinPresenter(this);
            presenter.init();
        }
    }

    @Override
    public void showNoConnectionSnackMessage() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        // The message colour is changed by finding the snackbar's own text view through its
        // snackbar_text id.
        TextView txtMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        txtMessage.setTextColor(ContextCompat.getColor(this, R.color.sem_conexao_amarelo));
        snackbar.show();
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getText(R.string.loadingtitle));
            progressDialog.setMessage(getText(R.string.loadingmessage));
        }

        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing if showProgress was never called, so onDestroy can call it without any
        // check.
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
        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void invalidateToken() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK makes LoginActivity the root of the task, so Back
        // cannot return to this screen or any screen under it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving its activity's window.
        hideProgress();
        // Unsubscribing stops both Rx chains, so the presenter's observers get no more text events
        // after the views are destroyed.
        if (subscriptionPin != null) subscriptionPin.unsubscribe();
        if (subscriptionConfirmPin != null) subscriptionConfirmPin.unsubscribe();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen by itself; the presenter alone
        // decides what happens.
        presenter.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn;
        switch (item.getItemId()) {
            // The up arrow is handled exactly like Back and returns true so the event is consumed.
            case android.R.id.home:
                presenter.onBackPressed();
                toReturn = true;
                break;
            default:
                toReturn = super.onOptionsItemSelected(item);
        }

        return toReturn;
    }

    @Override
    public void setupPinEditText() {
        // Each edit emits an event, and empty text is filtered out, so clearing the field sends
        // the presenter nothing. Debounce passes on only the last event after 200 ms without
        // typing; for example, "1", "12" and "123" typed in quick succession deliver only "123".
        // Debounce emits off the main thread, so observeOn moves delivery back before the observer
        // touches any views.
        subscriptionPin = RxTextView.textChangeEvents(etPin)
                .filter(new Func1<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        return textViewTextChangeEvent.text().length() > 0;
                    }
                })
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.getPinTextChangeObserver());

        // This is the same pipeline for the confirmation field, but it feeds a separate observer
        // so that the presenter can tell the two fields apart.
        subscriptionConfirmPin = RxTextView.textChangeEvents(etConfirmPin)
                .filter(new Func1<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        return textViewTextChangeEvent.text().length() > 0;
                    }
                })
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.getConfirmPinTextChangeObserver());
    }

    @Override
    public void setPinInvalid(PinPresenter.SelectedPin selectedPin) {
        // Switching on a null selectedPin throws NullPointerException. Any value other than the
        // two listed cases leaves both fields untouched.
        switch (selectedPin) {
            case PRINCIPAL:
                etPin.setFieldInvalid();
                // The mark is set as the right-hand compound drawable, and the left, top and
                // bottom drawables are cleared.
                etPin.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this,R.drawable.negative_mark), null);
                break;
            case CONFIRMATION:
                etConfirmPin.setFieldInvalid();
                etConfirmPin.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this,R.drawable.negative_mark), null);
                break;
        }
    }

    @Override
    public void setPinValid(PinPresenter.SelectedPin selectedPin) {
        switch (selectedPin) {
            case PRINCIPAL:
                // resetField returns the field to its normal look before the positive mark
                // replaces any negative one.
                etPin.resetField();
                etPin.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this,R.drawable.positive_mark), null);
                break;
            case CONFIRMATION:
                etConfirmPin.resetField();
                etConfirmPin.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this,R.drawable.positive_mark), null);
                break;
        }
    }

    @Override
    public String getInsertedPin() {
        // The raw text is returned without trimming, so any spaces count toward its length.
        return etPin.getText().toString();
    }

    @Override
    public String getInsertedConfirmationPin() {
        return etConfirmPin.getText().toString();
    }

    @Override
    public void enableRegisterPINButton() {
        btnCreatePin.setEnabled(true);
    }

    @Override
    public void disableRegisterPINButton() {
        btnCreatePin.setEnabled(false);
    }

    /**
     * This runs from the click listener that the binder attaches to the create button.
     */
    @OnClick(R.id.btnCreatePin)
    @Override
    public void registerPinButtonTouched() {
        // Connectivity is sampled at the moment of the click and passed in, so the presenter needs
        // no Context of its own.
        presenter.attemptToRegisterPin(NetworkStatsUtil.isConnected(this));
    }

    @Override
    public SetPasswordPinRequest getUserInput() {
        // This relies on the application already holding the login data from sign-in; if it does
        // not, the call throws.
        String token = ((IRecargaApplication)getApplication()).getUserLoginData().getToken();
        SetPasswordPinRequest userInput = new SetPasswordPinRequest();
        // Only the first field's text goes into the request; the confirmation text is not sent.
        userInput.setPin(etPin.getText().toString());
        userInput.setToken(token);

        return userInput;
    }

    @Override
    public void navigateToAddFounds() {
        // This activity is not finished, so it stays on the back stack beneath AddFoundsActivity.
        Intent intent = new Intent(this, AddFoundsActivity.class);
        // The launch is marked with IS_CREATING_ACCOUNT set to true.
        intent.putExtra(Constant.IS_CREATING_ACCOUNT, true);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
    }

    @Override
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // It is declared final so that the show listener can reach the dialog's buttons.
        final AlertDialog exitDialog;

        builder.setTitle(getText(R.string.pin_exit_dialog_title))
                .setMessage(getText(R.string.pin_exit_dialog_message))
                .setPositiveButton(getText(R.string.sim), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(PinCreationActivity.this, MainActivity.class);
                        //Coloca a MainActivity no topo da tarefa liberando espaço no stack de acitivities
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                        // finish also ends this screen in the case where MainActivity was not
                        // already on the stack and CLEAR_TOP removed nothing.
                        finish();
                    }
                })
                .setNegativeButton(getText(R.string.nao), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing no only closes the dialog and leaves the user on the PIN
                        // screen.
                        dialog.dismiss();
                    }
                });

        exitDialog = builder.create();
        // The buttons can only be looked up once the dialog is shown, so their layout is adjusted
        // in an OnShowListener.
        exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((AlertDialog)dialog).getWindow().setBackgroundDrawableResource(R.drawable.background_popup);
                Button posButton = exitDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negButton = exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

                // The cast assumes the dialog's button bar is a LinearLayout; any other parent
                // layout would throw ClassCastException.
                LinearLayout.LayoutParams posParam = (LinearLayout.LayoutParams) posButton.getLayoutParams();
                // Each button is sized to its text and fills the height of the button bar.
                posParam.width = ViewGroup.LayoutParams.WRAP_CONTENT; posParam.height = ViewGroup.LayoutParams.MATCH_PARENT;

                LinearLayout.LayoutParams negParam = (LinearLayout.LayoutParams) negButton.getLayoutParams();
                negParam.width = ViewGroup.LayoutParams.WRAP_CONTENT; negParam.height = ViewGroup.LayoutParams.MATCH_PARENT;

                posButton.setLayoutParams(posParam);
                negButton.setLayoutParams(negParam);

                posButton.invalidate();
                negButton.invalidate();
            }
        });

        exitDialog.show();
    }

    @Override
    public void setUserHasPin() {
        ((IRecargaApplication)getApplication()).getUserLoginData().setHasPin(true);
    }

    @Override
    public void setupHideKeyboardEvent() {
        // Tapping the background container hides the soft keyboard by using the window token of
        // the tapped view.
        PercentRelativeLayout pr = (PercentRelativeLayout) findViewById(R.id.container_parent);
        pr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) PinCreationActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
