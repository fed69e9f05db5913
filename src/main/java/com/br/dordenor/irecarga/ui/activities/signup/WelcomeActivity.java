package com.br.dordenor.irecarga.ui.activities.signup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;

/**
 * Last screen of account creation, opened when the new user skips adding funds. Its button leads
 * to the home screen, which then becomes the only screen of the task.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnStart)
    public void startButtonTouched() {
        Intent intent = new Intent(this, MainV2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every screen below (login, signup, PIN, add funds) is closed, so back from home does not
        // return to them.
        ActivityCompat.finishAffinity(this);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_entrance, R.anim.activity_exit);
        finish();
    }
}
