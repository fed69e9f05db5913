/*
 * Drives the phone recharge screens: the number step, the carrier and value step and the PIN step,
 * up to the receipt and back home. rechargeUpToPin takes a number screen to the PIN step for R$
 * 15. The first test pays that from 50, leaving 35.00, and the last test cannot pay it from 10.
 * The middle test walks the field checks that stop each step.
 */
package com.br.dordenor.irecarga.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeCompanyValueActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargePinActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.VoucherDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends Screens {

    @Test
    public void rechargesAPhoneAndShowsTheReceipt() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 50));
        // The user allows location, so the PIN screen listens for fixes (none comes here).
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        click(home, R.id.btnRecharge);
        RechargeNumberActivity number = next(home, RechargeNumberActivity.class);
        RechargePinActivity pin = rechargeUpToPin(number, "R$ 15");
        assertEquals("Vivo 11 987654321", text(pin, R.id.tvRechargeInfo));
        assertEquals("R$ 15", text(pin, R.id.tvRechargeValue));
        type(pin, R.id.etPin, "123456");
        click(pin, R.id.btnConfirm);

        // The confirmation does not start the next screen at once, so the test polls. Peek leaves
        // the intent queued, so next below can still take it.
        waitUntil(() -> shadowOf(pin).peekNextStartedActivity() != null);
        Intent started = shadowOf(pin).peekNextStartedActivity();
        // The id must travel as a Long, because getLongExtra below returns the default 0 for an
        // extra of another type.
        assertTrue(started.getExtras().get("VOUCHER_ID") instanceof Long);
        assertTrue(started.getBooleanExtra("RECHARGE", false));
        VoucherDetailsActivity receipt = next(pin, VoucherDetailsActivity.class);
        waitUntil(() -> !text(receipt, R.id.tvNumComprovante).isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the carriers' phone numbers, after a recharge
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnClose) != null);
        assertEquals("Comprovante de Recarga", text(receipt, R.id.toolbarTitle));
        assertEquals(String.valueOf(started.getLongExtra("VOUCHER_ID", 0)), text(receipt, R.id.tvNumComprovante));
        assertEquals("Vivo", text(receipt, R.id.tvCompanyName));
        assertEquals("11", text(receipt, R.id.tvDDD));
        assertEquals("987654321", text(receipt, R.id.tvPhone));
        assertEquals("R$ 15.00", text(receipt, R.id.tvValue));

        // Up on the number screen opens home, where the balance has dropped from 50 by the 15 just
        // paid.
        shadowOf(number).clickMenuItem(android.R.id.home);
        MainV2Activity back = next(number, MainV2Activity.class);
        waitUntil(() -> text(back, R.id.tvCurrentValue).equals("R$ 35.00"));
    }

    @Test
    public void numberAndCarrierStepsCheckTheirFields() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 50));
        click(home, R.id.btnRecharge);
        RechargeNumberActivity number = next(home, RechargeNumberActivity.class);
        type(number, R.id.etDDD, "1");
        type(number, R.id.etPhone, "9876543");
        // Both faults are listed in one toast: a 1-digit DDD and a 7-digit phone.
        assertEquals("Preencha os seguintes campos: \nTelefone (min 8 digitos)\nDDD (2 digitos)",
                clickForToast(number, R.id.btnNext));
        assertNull(shadowOf(number).getNextStartedActivity());

        type(number, R.id.etDDD, "99"); // no carrier sells there
        type(number, R.id.etPhone, "98765432");
        // Counted before the click so that only a toast shown after it meets the wait.
        int shown = ShadowToast.shownToastCount();
        click(number, R.id.btnNext);
        RechargeCompanyValueActivity none = next(number, RechargeCompanyValueActivity.class);
        assertEquals("Nenhuma operadora disponível para o DDD 99.", waitForToastAfter(shown));
        // The carrier step opens, finds no carrier for DDD 99, shows a toast and finishes itself.
        assertTrue(none.isFinishing());

        type(number, R.id.etDDD, "21");
        click(number, R.id.btnNext);
        RechargeCompanyValueActivity carrier = next(number, RechargeCompanyValueActivity.class);
        // DDD 21 has four carriers, and the test waits for their rows before touching the value
        // field.
        waitUntil(() -> ((RecyclerView) carrier.findViewById(R.id.rvCompanies)).getChildCount() == 4);
        // Choosing a value before a carrier is refused with a snackbar, and so is going on without
        // a value.
        tapField(carrier, R.id.etValue);
        assertEquals("Primeiro selecione uma operadora", text(carrier, R.id.snackbar_text));
        click(carrier, R.id.btnNext);
        assertEquals("Selecione um valor para continuar", text(carrier, R.id.snackbar_text));
        assertNull(shadowOf(carrier).getNextStartedActivity());
    }

    @Test
    public void pinStepRefusesAShortOrWrongPinAndALowBalance() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 10));
        click(home, R.id.btnRecharge);
        RechargePinActivity pin = rechargeUpToPin(next(home, RechargeNumberActivity.class), "R$ 15"); // over the balance of 10

        // The checks come in this order: a PIN under 6 digits, then a wrong PIN, then the balance.
        // Each refusal leaves the confirm button usable.
        type(pin, R.id.etPin, "12345");
        assertEquals("Preencha o PIN", clickForToast(pin, R.id.btnConfirm));

        type(pin, R.id.etPin, "654321");
        assertEquals("PIN inválido.", clickForToast(pin, R.id.btnConfirm));
        assertTrue(pin.findViewById(R.id.btnConfirm).isEnabled());

        type(pin, R.id.etPin, "123456");
        assertEquals("Saldo insuficiente.", clickForToast(pin, R.id.btnConfirm));
        assertTrue(pin.findViewById(R.id.btnConfirm).isEnabled());
    }
}
