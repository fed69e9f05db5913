/*
 * Drives the password change from home through the profile screen to the change form, then proves
 * the result by logging in with each password. Each test makes a new user whose log-in password is
 * the "segredo1" typed as the current one, and reaches the form through openChangePassword. fill
 * types the four fields in order and waits for the form's own check of the confirmation to settle
 * before the test goes on.
 */
package com.br.dordenor.irecarga.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.profile.ChangePasswordActivity;
import com.br.dordenor.irecarga.ui.activities.profile.EditProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordTest extends HomeHarness {

    @Test
    public void newPasswordLogsInAndTheOldOneNoLonger() {
        String cpf = newCpf();
        String email = newUser(cpf, "123456", 0);
        ChangePasswordActivity screen = openChangePassword(login(email), cpf);

        fill(screen, "segredo1", cpf, "outraSenha9", "outraSenha9");
        click(screen, R.id.btnSave);
        assertEquals("Senha alterada com sucesso.", waitForToast());
        assertTrue(screen.isFinishing());

        // The success toast is cleared so that waitForToast below reads the refused log-in's
        // message and not this one.
        ShadowToast.reset();
        LoginActivity old = sendLogin(email, "segredo1");
        assertEquals("E-mail ou senha inválidos.", waitForToast());
        // A refused log-in starts no screen, so the old password opens nothing.
        assertNull(shadowOf(old).getNextStartedActivity());
        waitForNext(sendLogin(email, "outraSenha9"), MainV2Activity.class);
    }

    @Test
    public void wrongCurrentPasswordAndUnmatchedConfirmationAreRefused() {
        String cpf = newCpf();
        ChangePasswordActivity screen = openChangePassword(login(newUser(cpf, "123456", 0)), cpf);

        fill(screen, "segredo1", cpf, "outraSenha9", "outraSenha8");
        assertTrue(hasRedBox(screen, R.id.etConfirmPassword));
        assertFalse(screen.findViewById(R.id.btnSave).isEnabled());

        fill(screen, "segredo1", cpf, "outraSenha9", "outraSenha9");
        // Changing the new password after a match breaks it again, so the check runs on edits of
        // either field, not only of the confirmation.
        type(screen, R.id.etPassword, "outraSenha7");
        waitUntil(() -> !screen.findViewById(R.id.btnSave).isEnabled());

        // A wrong current password passes the form's own check, with no red box and the button on;
        // only the server's answer refuses it, and the screen stays open for another try.
        fill(screen, "errada", cpf, "outraSenha9", "outraSenha9");
        assertFalse(hasRedBox(screen, R.id.etConfirmPassword));
        click(screen, R.id.btnSave);
        assertEquals("Senha atual incorreta.", waitForToast());
        assertFalse(screen.isFinishing());
    }

    private static ChangePasswordActivity openChangePassword(MainV2Activity home, String cpf) {
        EditProfileActivity profile = openProfile(home, cpf);
        click(profile, R.id.btnChangeUserPassword);
        ChangePasswordActivity screen = next(profile, ChangePasswordActivity.class);
        // The identity shown on the form is the one the profile showed, carried over when the form
        // opens.
        assertEquals(text(profile, R.id.etIdentity), text(screen, R.id.etIdentity));
        assertFalse(screen.findViewById(R.id.btnSave).isEnabled());
        return screen;
    }

    /** Types the form; the new password's marks and the button follow as the user stops typing. */
    private static void fill(ChangePasswordActivity screen, String current, String cpf, String password, String confirmation) {
        type(screen, R.id.etCurrentPassword, current);
        type(screen, R.id.etConfirmIdentity, cpf);
        type(screen, R.id.etPassword, password);
        // With the confirmation still empty the button stays off, whatever was typed before.
        assertFalse(screen.findViewById(R.id.btnSave).isEnabled());
        type(screen, R.id.etConfirmPassword, confirmation);
        boolean same = password.equals(confirmation);
        // Waits until the button is on exactly when the two passwords match and the confirmation's
        // red box shows exactly when they differ; both settle after typing, so a plain assert here
        // could read them too soon.
        waitUntil(() -> screen.findViewById(R.id.btnSave).isEnabled() == same && hasRedBox(screen, R.id.etConfirmPassword) != same);
    }
}
