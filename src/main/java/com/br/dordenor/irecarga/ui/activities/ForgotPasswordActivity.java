/*
 * Collects an e-mail, checks connectivity, and passes a RememberPasswordRequest to
 * ForgotPasswordInteractor with the activity as listener. The interactor answers through
 * onRequestSent or onRequestError, and both hide the shared progress dialog before showing the
 * message. showProgress and hideProgress share one lazily created dialog that onDestroy also
 * closes.
 */
package com.br.dordenor.irecarga.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.NetworkStatsUtil;
import com.br.dordenor.irecarga.logic.interactor.ForgotPasswordInteractor;
import com.br.dordenor.irecarga.logic.listeners.OnForgotPasswordSentListener;
import com.br.dordenor.irecarga.logic.model.pojo.RememberPasswordRequest;

/**
 * Asks the server to send a password reminder to the typed e-mail. The server's answer is shown in
 * a toast; after a sent reminder the screen closes and the user is back on the login screen.
 */
public class ForgotPasswordActivity extends AppCompatActivity implements OnForgotPasswordSentListener {

    @Bind(R.id.etEmail)
    protected EditText etEmail;

    /**
     * Created once in onCreate, so sendButtonTouched must not run before onCreate.
     */
    private ForgotPasswordInteractor interactor;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must follow setContentView, since binding searches the inflated view tree.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        interactor = new ForgotPasswordInteractor();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the toolbar arrow through onBackPressed so it plays the same exit
                // animation as the system back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.btnSend)
    public void sendButtonTouched() {
        // Connectivity is checked on every tap, and offline taps send nothing and show no
        // progress.
        if (!NetworkStatsUtil.isConnected(this)) {
            showNoConnectionSnackMessage();
        } else {
            showProgress();
            RememberPasswordRequest request = new RememberPasswordRequest();
            // The e-mail is sent as typed, with no trimming or format check on this screen.
            request.setEmail(etEmail.getText().toString());
            interactor.sendForgotPassword(request, this);
        }
    }

    @Override
    public void onRequestSent(String message) {
        hideProgress();
        showToastMessage(message);
        // Only success closes the screen; after an error the user stays here and can retry.
        onBackPressed();
    }

    @Override
    public void onRequestError(String message) {
        hideProgress();
        showToastMessage(message);
    }

    public void showProgress() {
        // Built once and reused across sends. Because it cannot be cancelled, only a listener
        // callback or onDestroy closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getText(R.string.conectando_aguarde));
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // The null check lets this run safely before any send, for example from onDestroy.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing dialog so it is not left on the window of the finished
        // activity.
        hideProgress();
    }

    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showNoConnectionSnackMessage() {
        // The layout must contain coordinator_layout, which anchors the snackbar.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        TextView txtMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        txtMessage.setTextColor(ContextCompat.getColor(this, R.color.sem_conexao_amarelo));
        snackbar.show();
    }
}
