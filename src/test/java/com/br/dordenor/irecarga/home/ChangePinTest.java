/*
 * Changes the recharge PIN from the profile screen and proves it by a recharge, then checks that a
 * wrong password or a mismatched confirmation is refused. openChangePin returns the
 * ActivityController, so a test can drive the screen's lifecycle. fill types password, CPF, new
 * PIN and confirmation in order, then waits for the confirmation check to settle. newUser's second
 * argument is the PIN a recharge asks for, which the first test replaces.
 */
package com.br.dordenor.irecarga.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargePinActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.VoucherDetailsActivity;
import com.br.dordenor.irecarga.ui.activities.profile.ChangePinActivity;
import com.br.dordenor.irecarga.ui.activities.profile.EditProfileActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChangePinTest extends HomeHarness {

    @Test
    public void newPinIsTheOneARechargeAccepts() {
        String cpf = newCpf();
        MainV2Activity home = login(newUser(cpf, "123456", 50));
        ChangePinActivity screen = openChangePin(home, cpf).get();

        fill(screen, "segredo1", cpf, "654321", "654321");
        click(screen, R.id.btnSave);
        assertEquals("PIN alterado com sucesso.", waitForToast());
        assertTrue(screen.isFinishing());

        // Cleared so that the toast read after the old PIN is the recharge's refusal, not the
        // change's success.
        ShadowToast.reset();
        click(home, R.id.btnRecharge);
        RechargePinActivity pin = rechargeUpToPin(next(home, RechargeNumberActivity.class), "R$ 10");
        // "123456", the PIN the user was made with, no longer passes once changed.
        type(pin, R.id.etPin, "123456");
        click(pin, R.id.btnConfirm);
        assertEquals("PIN inválido.", waitForToast());

        type(pin, R.id.etPin, "654321");
        click(pin, R.id.btnConfirm);
        // The new PIN lets the recharge go on to its voucher.
        waitForNext(pin, VoucherDetailsActivity.class);
    }

    @Test
    public void wrongPasswordAndUnmatchedPinAreRefused() {
        String cpf = newCpf();
        ActivityController<ChangePinActivity> opened = openChangePin(login(newUser(cpf, "123456", 0)), cpf);
        ChangePinActivity screen = opened.get();

        // The five-digit "65432" differs from "654321", so the confirmation is marked and the
        // button stays off.
        fill(screen, "segredo1", cpf, "654321", "65432");
        assertTrue(hasRedBox(screen, R.id.etConfirmPin));
        assertFalse(screen.findViewById(R.id.btnSave).isEnabled());

        fill(screen, "segredo1", cpf, "654321", "654321");
        // Editing the PIN after a match turns the button off again.
        type(screen, R.id.etPin, "654320");
        waitUntil(() -> !screen.findViewById(R.id.btnSave).isEnabled());

        fill(screen, "errada", cpf, "654321", "654321");
        // the screen is turned while it waits: the old one goes, and its progress dialog with it
        screen.findViewById(R.id.btnSave).performClick();
        // Clicked directly rather than through click, so the progress dialog can be seen while the
        // server's answer is still pending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Pause, stop and destroy follow the lifecycle's order; the answer still arrives
        // afterwards as the wrong-password toast.
        opened.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Senha incorreta.", waitForToast());
        // The screen was destroyed through the controller rather than finished, so it never
        // reports finishing.
        assertFalse(screen.isFinishing());
    }

    private static ActivityController<ChangePinActivity> openChangePin(MainV2Activity home, String cpf) {
        EditProfileActivity profile = openProfile(home, cpf);
        click(profile, R.id.btnChangePin);
        // The controller, not only the activity, is kept so that the test can later destroy the
        // screen.
        ActivityController<ChangePinActivity> opened = nextController(profile, ChangePinActivity.class);
        assertEquals(text(profile, R.id.etIdentity), text(opened.get(), R.id.etIdentity));
        assertFalse(opened.get().findViewById(R.id.btnSave).isEnabled());
        return opened;
    }

    private static void fill(ChangePinActivity screen, String password, String cpf, String pin, String confirmation) {
        type(screen, R.id.etPassword, password);
        type(screen, R.id.etConfirmIdentity, cpf);
        type(screen, R.id.etPin, pin);
        assertFalse(screen.findViewById(R.id.btnSave).isEnabled());
        type(screen, R.id.etConfirmPin, confirmation);
        boolean same = pin.equals(confirmation);
        waitUntil(() -> screen.findViewById(R.id.btnSave).isEnabled() == same && hasRedBox(screen, R.id.etConfirmPin) != same);
    }
}
