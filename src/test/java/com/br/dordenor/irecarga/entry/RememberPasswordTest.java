/*
 * Checks the login screen's remember option across three openings. Logging in with the box checked
 * stores the password in shared preferences, but not as typed. The next login screen then comes
 * back with the e-mail, the password and the box filled. Logging in with the box cleared leaves
 * the third screen empty.
 */
package com.br.dordenor.irecarga.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;

import org.junit.Test;

public class RememberPasswordTest extends AppHarness {

    @Test
    public void savedLoginComesBackFilledAndUncheckedClearsIt() {
        String email = newUser(newCpf(), "123456", 0);
        LoginActivity login = openLogin();
        type(login, R.id.etEmail, email);
        type(login, R.id.etPassword, "segredo1");
        ((CheckBox) login.findViewById(R.id.cbSavePassword)).setChecked(true);
        click(login, R.id.btnLogin);
        waitForNext(login, MainV2Activity.class);
        // The preferences file is named after the app_name string, and its password key must not
        // hold the plain text.
        String stored = login.getSharedPreferences(login.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getString("password", "");
        assertNotEquals("segredo1", stored);

        LoginActivity again = openLogin();
        assertEquals(email, text(again, R.id.etEmail));
        // The field shows the typed password again, so the stored form is turned back when it is
        // read.
        assertEquals("segredo1", text(again, R.id.etPassword));
        assertTrue(((CheckBox) again.findViewById(R.id.cbSavePassword)).isChecked());

        ((CheckBox) again.findViewById(R.id.cbSavePassword)).setChecked(false);
        click(again, R.id.btnLogin);
        waitForNext(again, MainV2Activity.class);

        LoginActivity third = openLogin();
        assertEquals("", text(third, R.id.etEmail));
        assertEquals("", text(third, R.id.etPassword));
    }
}
