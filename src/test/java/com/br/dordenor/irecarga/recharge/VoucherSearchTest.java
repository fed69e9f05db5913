/*
 * Checks the receipt search by phone number: finding the vouchers of a number, opening one and
 * sharing it as text, then the search's field check and its empty result. Two recharges to the
 * same DDD and phone, Claro 12 then Tim 20, are made on the server first, and the list puts the
 * newer one first.
 */
package com.br.dordenor.irecarga.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.VoucherDetailsActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VoucherSearchTest extends Screens {

    @Test
    public void findsTheReceiptsOfANumberAndSharesOne() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 50));
        long first = recharge(token(home), "21", "912345678", "Claro", "12");
        recharge(token(home), "21", "912345678", "Tim", "20");
        click(home, R.id.btnReceiptSearch);
        VoucherSearchActivity search = next(home, VoucherSearchActivity.class);
        type(search, R.id.etDDD, "21");
        type(search, R.id.etPhone, "912345678");
        click(search, R.id.btnNext);

        VoucherSearchListActivity list = next(search, VoucherSearchListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rvVouchers);
        // Row 0 is the later Tim recharge, so tapping row 1 opens the first one, Claro, whose id
        // was kept.
        waitUntil(() -> rows.getChildCount() == 2);
        View newest = listRow(rows, 0);
        assertEquals("Tim", text(newest, R.id.tvCompanyName));
        assertEquals("912345678", text(newest, R.id.tvPhoneNumber));
        assertEquals("R$ 20.00", text(newest, R.id.tvValue));
        tapRow(rows, 1);

        Intent opened = shadowOf(list).peekNextStartedActivity();
        // The list passes the voucher id as VOUCHER_ID, and the receipt shows it as its number.
        assertEquals(first, opened.getLongExtra("VOUCHER_ID", 0));
        VoucherDetailsActivity receipt = next(list, VoucherDetailsActivity.class);
        waitUntil(() -> !text(receipt, R.id.tvNumComprovante).isEmpty());
        assertEquals(String.valueOf(first), text(receipt, R.id.tvNumComprovante));
        assertEquals("Claro", text(receipt, R.id.tvCompanyName));
        assertEquals("R$ 12.00", text(receipt, R.id.tvValue));
        assertEquals("R$ 0.00", text(receipt, R.id.tvBonus));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnClose)); // no carriers' phones here

        click(receipt, R.id.btnShare);
        // The share button starts a chooser, and the ACTION_SEND intent itself is wrapped in the
        // chooser's EXTRA_INTENT extra.
        Intent chooser = shadowOf(receipt).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Comprovante de Recarga", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        // The body holds one field per line. It starts with the date and time as the receipt shows
        // them, and the carrier, DDD, phone and value lines follow one another.
        assertTrue(body, body.contains("Nº de comprovante: " + first + "\n"));
        assertTrue(body, body.contains("Companhia: Claro\nDDD: 21\nTelefone: 912345678\nValor: R$ 12.00\n"));
        assertTrue(body, body.startsWith("Data: " + text(receipt, R.id.tvData) + "\nHora: " + text(receipt, R.id.tvHour)));
    }

    @Test
    public void searchChecksTheNumberAndTellsWhenNothingWasFound() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 0));
        click(home, R.id.btnReceiptSearch);
        VoucherSearchActivity search = next(home, VoucherSearchActivity.class);
        // An 8-digit phone passes, so only the 1-digit DDD is listed.
        type(search, R.id.etDDD, "2");
        type(search, R.id.etPhone, "91234567");
        assertEquals("Preencha os seguintes campos: \nDDD (2 digitos)", clickForToast(search, R.id.btnNext));
        assertNull(shadowOf(search).getNextStartedActivity());

        type(search, R.id.etDDD, "21");
        // Counted before the click so that only a new toast ends the wait.
        int shown = ShadowToast.shownToastCount();
        click(search, R.id.btnNext);
        VoucherSearchListActivity list = next(search, VoucherSearchListActivity.class);
        assertEquals("Nenhuma recarga encontrada para este número.", waitForToastAfter(shown));
        // This new user has no recharges, so the list screen shows a toast and finishes itself.
        assertTrue(list.isFinishing());
    }
}
