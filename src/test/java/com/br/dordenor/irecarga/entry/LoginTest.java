/*
 * Checks logging in from the login screen. A registered user reaches home, and the application
 * then holds their e-mail, their PIN and a non-empty query list. A wrong password brings the
 * server's message and a red frame on the login box. An empty password is refused before any
 * request is made.
 */
package com.br.dordenor.irecarga.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppHarness {

    @Test
    public void registeredUserLogsInToHome() {
        // The second argument is the user's PIN, which is why hasPin holds after login.
        String email = newUser(newCpf(), "123456", 50);
        MainV2Activity home = login(email);
        IRecargaApplication app = (IRecargaApplication) home.getApplication();
        assertEquals(email, app.getUserLoginData().getEmail());
        assertTrue(app.getUserLoginData().hasPin());
        assertFalse(app.getQueriesData().getListQueries().isEmpty());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndRedBox() {
        String email = newUser(newCpf(), "123456", 0);
        LoginActivity login = sendLogin(email, "errada");
        assertEquals("E-mail ou senha inválidos.", waitForToast());
        assertTrue(hasRedBox(login, R.id.container_login_box));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreRefusedAndHighlightedWithoutRequest() {
        LoginActivity login = sendLogin("maria@teste.com.br", "");
        // Only the password is named and framed in red, since the e-mail was filled.
        assertEquals("Preencha os seguintes campos: \nSenha", toast());
        assertTrue(hasRedBox(login, R.id.etPassword));
        assertFalse(hasRedBox(login, R.id.etEmail));
        // No dialog was created at all, which shows that no request went out.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
