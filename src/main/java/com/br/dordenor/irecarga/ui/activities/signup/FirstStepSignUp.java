/*
 * Lets a new user choose between a person and a company account before the rest of signup. Radio
 * and next taps go straight to FirstStepSignupPresenter. The screen only carries out the
 * presenter's answers: uncheckButton clears one radio button, and navigateToActivity opens the
 * second step that matches the SignupType. The second step opens on top of this screen, so Back
 * returns to the choice.
 */
package com.br.dordenor.irecarga.ui.activities.signup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.presenters.signup.FirstStepSignupPresenter;

/**
 * First signup screen: the user chooses between a person (CPF) and a company (CNPJ) account. The
 * presenter keeps the choice and says which second step to open.
 */
public class FirstStepSignUp extends AppCompatActivity implements FirstStepSignupPresenter.IFirstStepSignupView {

    /**
     * Both radio buttons are bound in onCreate and are read only by uncheckButton.
     */
    @Bind(R.id.rbPessoaFisica)
    protected RadioButton rbPessoaFisica;
    @Bind(R.id.rbPessoaJuridica)
    protected RadioButton rbPessoaJuridica;

    private FirstStepSignupPresenter presenter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_first_step);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_action_bar_icon));

        if (presenter == null) {
            // Unlike the other screens, no init is called on this presenter; it waits for the
            // first tap.
            presenter = new FirstStepSignupPresenter(this);
        }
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
                // The Up arrow behaves like Back, including the reverse slide.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.btnNext)
    @Override
    public void nextButtonTouched() {
        presenter.nextStep();
    }

    @OnClick(R.id.rbPessoaFisica)
    @Override
    public void pessoaFisicaButtonTouched() {
        presenter.pessoaFisicaButtonTouched();
    }

    @OnClick(R.id.rbPessoaJuridica)
    @Override
    public void pessoaJuridicaButtonTouched() {
        presenter.pessoaJuridicaButtonTouched();
    }

    @Override
    public void navigateToActivity(FirstStepSignupPresenter.SignupType type) {
        // Neither branch finishes this screen, so it stays under the second step in the back
        // stack.
        switch (type) {
            case PESSOA_FISICA:
                startActivity(new Intent(this, SecondStepPessoaFisica.class));
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                break;
            case PESSOA_JURIDICA:
                startActivity(new Intent(this, SecondStepPessoaJuridica.class));
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                break;
        }
    }

    @Override
    public void uncheckButton(FirstStepSignupPresenter.SignupType typeToBeUnchecked) {
        // Clears only the named button; the other keeps whatever state it has.
        switch (typeToBeUnchecked) {
            case PESSOA_FISICA:
                rbPessoaFisica.setChecked(false);
                break;
            case PESSOA_JURIDICA:
                rbPessoaJuridica.setChecked(false);
                break;
        }
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            // This dialog has a title and keeps ProgressDialog's default cancelable setting, so
            // Back can close it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getText(R.string.loadingtitle));
            progressDialog.setMessage(getText(R.string.loadingmessage));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing when the activity is destroyed.
        hideProgress();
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
    public void showNoConnectionSnackMessage() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), getText(R.string.semconexao), Snackbar.LENGTH_LONG);
        TextView txtMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        txtMessage.setTextColor(ContextCompat.getColor(this, R.color.sem_conexao_amarelo));
        snackbar.show();
    }

    @Override
    public void invalidateToken() {
    }
}
