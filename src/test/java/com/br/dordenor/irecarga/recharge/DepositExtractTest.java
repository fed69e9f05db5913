/*
 * Checks the deposit extract: listing a user's deposits with their payment status, opening each
 * one, and the rules on the date range. A user created with 50 already has one paid deposit, so
 * adding an unpaid one of 20 gives two rows.
 */
package com.br.dordenor.irecarga.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositDetailsActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractListActivity;

import org.junit.Test;

public class DepositExtractTest extends Screens {

    @Test
    public void listsTheDepositsWithTheirStatusAndShowsOne() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 50)); // a deposit of 50, paid
        deposit(token(home), 20);
        click(home, R.id.btnDepositExtract);
        DepositExtractActivity extract = next(home, DepositExtractActivity.class);
        click(extract, R.id.btnSearch);

        DepositExtractListActivity list = waitForNext(extract, DepositExtractListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rvDeposits);
        // Polls for both rows. The newer unpaid deposit of 20 is row 0 and the paid one of 50 is
        // row 1.
        waitUntil(() -> rows.getChildCount() == 2);
        View waiting = listRow(rows, 0);
        View paid = listRow(rows, 1);
        assertEquals(day(0), text(paid, R.id.tvDate));
        assertEquals("Boleto", text(paid, R.id.tvPaymentForm));
        // The status is checked through the icon's colour filter, compared with the tint made from
        // the waiting or concluded colour resource.
        assertEquals(tint(list, R.color.aguardando_icon_color), ((ImageView) waiting.findViewById(R.id.ivPaymentStatus)).getColorFilter());
        assertEquals(tint(list, R.color.concluido_icon_color), ((ImageView) paid.findViewById(R.id.ivPaymentStatus)).getColorFilter());
        // Kept so the details screen can be matched to the row that was tapped.
        String paidId = text(paid, R.id.tvDepositId);
        tapRow(rows, 1);

        DepositDetailsActivity details = next(list, DepositDetailsActivity.class);
        waitUntil(() -> !text(details, R.id.tvPaymentStatus).isEmpty());
        assertEquals(paidId, text(details, R.id.tvNumDeposito));
        assertEquals("Concluído", text(details, R.id.tvPaymentStatus));
        assertEquals("R$ 50.00", text(details, R.id.tvValue));
        // The paid deposit took the balance from 0 to 50, so the cash box shows both values.
        assertEquals("R$ 0.00", text(details, R.id.tvInitialCash));
        assertEquals("R$ 50.00", text(details, R.id.tvFinalCash));
        assertEquals(View.VISIBLE, details.findViewById(R.id.container_cash).getVisibility());

        tapRow(rows, 0);
        DepositDetailsActivity unpaid = next(list, DepositDetailsActivity.class);
        waitUntil(() -> !text(unpaid, R.id.tvPaymentStatus).isEmpty());
        assertEquals("Aguardando Pagamento", text(unpaid, R.id.tvPaymentStatus));
        assertEquals("R$ 20.00", text(unpaid, R.id.tvValue));
        assertEquals(View.GONE, unpaid.findViewById(R.id.container_cash).getVisibility());
    }

    @Test
    public void rangeMustEndAfterItsStartAndSpanAtMost31Days() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 0));
        click(home, R.id.btnDepositExtract);
        DepositExtractActivity extract = next(home, DepositExtractActivity.class);

        // The end field starts at today. An end one day before the start, which is also today, is
        // refused, and the field keeps today.
        pickDate(extract, R.id.etEnd, -1);
        assertEquals("A data final não pode ser menor que a data inicial", toast());
        assertEquals(day(0), text(extract, R.id.etEnd));

        // A start 40 days back is 40 days from today's end, past the 31-day limit, so the end is
        // cleared.
        pickDate(extract, R.id.etStart, -40);
        assertEquals("O período não deve passar de 31 dias entre a data de inicio e a data final", toast());
        assertEquals("", text(extract, R.id.etEnd));

        // Day -40 to day -9 is exactly 31 days and is accepted. The search then reports no
        // deposits instead of opening a list.
        pickDate(extract, R.id.etEnd, -9);
        assertEquals("Nenhum depósito no período.", clickForToast(extract, R.id.btnSearch));
        assertNull(shadowOf(extract).getNextStartedActivity());
    }
}
