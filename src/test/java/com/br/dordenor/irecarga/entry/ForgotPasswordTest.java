/*
 * Checks the forgot-password screen, reached from the login screen, against the server's answers.
 * A registered e-mail gets a confirmation toast that names it and closes the screen. An unknown
 * e-mail gets the refusal toast and the screen stays open.
 */
package com.br.dordenor.irecarga.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.ForgotPasswordActivity;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;

import org.junit.Test;

public class ForgotPasswordTest extends AppHarness {

    @Test
    public void registeredEmailGetsTheServersConfirmation() {
        String email = newUser(newCpf(), "123456", 0);
        ForgotPasswordActivity forgot = openForgotPassword();
        type(forgot, R.id.etEmail, email);
        // The toast text comes from the server's reply, so the test waits for it instead of
        // reading it at once.
        click(forgot, R.id.btnSend);
        assertEquals("Enviamos as instruções para redefinir a senha para " + email + ".", waitForToast());
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void unknownEmailGetsTheServersRefusal() {
        ForgotPasswordActivity forgot = openForgotPassword();
        type(forgot, R.id.etEmail, uniqueEmail());
        click(forgot, R.id.btnSend);
        assertEquals("E-mail não cadastrado.", waitForToast());
        assertFalse(forgot.isFinishing());
    }

    /**
     * Shared path to the screen: the login screen, then its forgot-password button.
     */
    private static ForgotPasswordActivity openForgotPassword() {
        LoginActivity login = openLogin();
        click(login, R.id.btnForgotPassword);
        return next(login, ForgotPasswordActivity.class);
    }
}
