package com.br.dordenor.irecarga.entry;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.BeforeLoginActivity;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;

import java.util.Random;

/** Steps the account tests share. */
abstract class EntrySteps extends AppHarness {

    /** The login screen as the user reaches it: the landing screen (intro left aside), then the Recarga tile. */
    static LoginActivity openLogin() {
        BeforeLoginActivity landing = launch(BeforeLoginActivity.class);
        shadowOf(landing).getNextStartedActivity();
        click(landing, R.id.LinearLayoutRecarga);
        return next(landing, LoginActivity.class);
    }

    /** Whether the view shows the red box of an invalid field. */
    static boolean isRed(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId() == R.drawable.shape_box_red_with_border;
    }

    /** A CNPJ with valid check digits, different each call. */
    static String newCnpj() {
        int[] d = new int[14];
        Random random = new Random();
        for (int i = 0; i < 12; i++) {
            d[i] = random.nextInt(10);
        }
        int[] weights = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
        for (int n = 12; n < 14; n++) {
            int sum = 0;
            for (int i = 0; i < n; i++) {
                sum += d[i] * weights[i + 13 - n];
            }
            d[n] = sum % 11 < 2 ? 0 : 11 - sum % 11;
        }
        StringBuilder cnpj = new StringBuilder();
        for (int digit : d) {
            cnpj.append(digit);
        }
        return cnpj.toString();
    }
}
