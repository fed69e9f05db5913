/*
 * Landing screen shown before login. It binds nine product tiles: three of them open LoginActivity
 * and the other six show a toast saying the product is in development. On creation it also runs a
 * first-launch check, which reads a boolean flag from the obscured preferences file "iRecargaSP",
 * opens PresentationActivity if the flag is unset and then writes it, so the presentation appears
 * only on the first launch. init must run after ButterKnife.bind, because every listener is set on
 * a bound field.
 */
package com.br.dordenor.irecarga.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.common.ObscuredSharedPreferences;
import com.br.dordenor.irecarga.logic.presenters.LoginPresenter;
import com.br.dordenor.irecarga.ui.activities.signup.FirstStepSignUp;
import com.br.dordenor.irecarga.ui.activities.signup.PinCreationActivity;

public class BeforeLoginActivity extends AppCompatActivity {

    /**
     * Filled by the generated binder during ButterKnife.bind; null before that call and after
     * unbind.
     */
    @Bind(R.id.LinearLayoutRecarga)
    protected LinearLayout LinearLayoutRecarga;
    @Bind(R.id.LinearLayoutConsorcio)
    protected LinearLayout LinearLayoutConsorcio;
    @Bind(R.id.LinearLayoutChip)
    protected LinearLayout LinearLayoutChip;
    @Bind(R.id.LinearLayoutPagamentoContas)
    protected LinearLayout LinearLayoutPagamentoContas;
    @Bind(R.id.LinearLayoutConsulta)
    protected LinearLayout LinearLayoutConsulta;
    @Bind(R.id.LinearLayoutTransferirDinheiro)
    protected LinearLayout LinearLayoutTransferirDinheiro;
    @Bind(R.id.LinearLayoutCartaoPrepago)
    protected LinearLayout LinearLayoutCartaoPrepago;
    @Bind(R.id.LinearLayoutGestaoGastos)
    protected LinearLayout LinearLayoutGestaoGastos;
    @Bind(R.id.LinearLayoutBloqueioCartao)
    protected LinearLayout LinearLayoutBloqueioCartao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_before_login);

        // Has to follow setContentView, since the binder looks the tiles up in the inflated
        // layout, and init below dereferences every bound field.
        ButterKnife.bind(this);

        init();
    }

    public void init() {
        LinearLayoutRecarga.setClickable(true);
        LinearLayoutRecarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLogin();
            }
        });

        LinearLayoutConsorcio.setClickable(true);
        LinearLayoutConsorcio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLogin();
            }
        });

        LinearLayoutChip.setClickable(true);
        LinearLayoutChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays on this screen and only shows a long toast. The same handling repeats for
                // the payment, transfer, prepaid card, spending and card-block tiles.
                showToastMessage("Produto em desenvolvimento");
            }
        });

        LinearLayoutPagamentoContas.setClickable(true);
        LinearLayoutPagamentoContas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToastMessage("Produto em desenvolvimento");
            }
        });

        LinearLayoutConsulta.setClickable(true);
        LinearLayoutConsulta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLogin();
            }
        });

        LinearLayoutTransferirDinheiro.setClickable(true);
        LinearLayoutTransferirDinheiro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToastMessage("Produto em desenvolvimento");
            }
        });

        LinearLayoutCartaoPrepago.setClickable(true);
        LinearLayoutCartaoPrepago.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToastMessage("Produto em desenvolvimento");
            }
        });

        LinearLayoutGestaoGastos.setClickable(true);
        LinearLayoutGestaoGastos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToastMessage("Produto em desenvolvimento");
            }
        });

        LinearLayoutBloqueioCartao.setClickable(true);
        LinearLayoutBloqueioCartao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToastMessage("Produto em desenvolvimento");
            }
        });

        // Runs last, after all listeners are attached, so the first-launch check happens on every
        // creation of this activity, including recreation after a configuration change.
        verifyIfFirstAccess();
    }

    /**
     * Reads through a fresh ObscuredSharedPreferences wrapper over "iRecargaSP". A missing key
     * counts as false, so a new install shows the presentation once.
     */
    public void verifyIfFirstAccess() {
        SharedPreferences prefs = new ObscuredSharedPreferences(this, getSharedPreferences(
                "iRecargaSP", Context.MODE_PRIVATE));

        boolean alreadyOpened = prefs.getBoolean("alreadyOpenedApp", false);
        if (!alreadyOpened) {
            navigateToActivity(LoginPresenter.ActivityName.PRESENTATION);
            // The flag is written after startActivity, which only queues the launch, so
            // PresentationActivity opens above this screen and the next creation skips it.
            // LoginActivity reads the same key in the same file.
            setAlreadyOpenedApp();
        }
    }

    /**
     * Maps each LoginPresenter.ActivityName to a screen. PRESENTATION uses the default transition,
     * while the other four add the activity_entrance/activity_exit animations. A constant not
     * listed starts nothing, and a null argument throws, as switching on a null enum does.
     */
    public void navigateToActivity(LoginPresenter.ActivityName activityName) {
        switch (activityName) {
            case PRESENTATION:
                startActivity(new Intent(this, PresentationActivity.class));
                break;
            case FORGOT_PASSWORD:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                break;
            case SIGN_UP:
                startActivity(new Intent(this, FirstStepSignUp.class));
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                break;
            case HOME:
                startActivity(new Intent(this, MainV2Activity.class));
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                break;
            case CREATE_PIN:
                startActivity(new Intent(this, PinCreationActivity.class));
                overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
                break;
        }
    }

    /**
     * Uses the same file and key as verifyIfFirstAccess; apply stores the change in the background
     * without blocking the UI thread.
     */
    public void setAlreadyOpenedApp() {
        SharedPreferences prefs = new ObscuredSharedPreferences(this, getSharedPreferences(
                "iRecargaSP", Context.MODE_PRIVATE));

        prefs.edit().putBoolean("alreadyOpenedApp", true).apply();
    }

    /**
     * Finishes this activity after starting LoginActivity, so Back from the login screen does not
     * return to the tile screen.
     */
    public void goToLogin() {
        Intent it = new Intent(this, LoginActivity.class);
        startActivity(it);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Long toast bound to this activity's context, used by the six tiles that do not lead to
     * login.
     */
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
