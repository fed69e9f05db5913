/*
 * Checks the add-funds screen, where a deposit is raised by boleto. The main test deposits a
 * preset value and a typed one and finds both in the deposit statement, newest first. It then has
 * the server confirm each deposit and watches the home balance rise by that amount. The second
 * test checks that no value, or a typed value of 700, is refused with a snackbar. Helpers open the
 * screen with a clean toast record and send the deposit, reading its number from the toast.
 */
package com.br.dordenor.irecarga.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The app's users are in Brazil: the value field shows reais as Brazil writes them, whatever the device's language. */
@Config(qualifiers = "pt-rBR")
public class AddFundsTest extends HomeHarness {

    @Test
    public void boletoDepositIsInTheStatementAndRaisesTheBalanceOncePaid() {
        String email = newUser(newCpf(), "123456", 0);
        MainV2Activity home = login(email);

        AddFoundsActivity screen = openAddFunds(home);
        RecyclerView prices = (RecyclerView) screen.findViewById(R.id.rvPrices);
        // Row 1 is the R$ 200 preset, as the confirmation below shows, and selecting it gives the
        // row a yellow bordered box.
        tapRow(prices, 1);
        ImageView box = (ImageView) listRow(prices, 1).findViewById(R.id.imageBackground);
        assertEquals(R.drawable.shape_box_yellow_with_border, shadowOf(box.getDrawable()).getCreatedFromResId());
        long preset = send(screen);
        assertEquals("Depósito nº " + preset + " de R$ 200.00 registrado. O saldo será liberado após o pagamento do boleto.", toast());

        // a value of one's own, typed key by key: the mask shows it in reais as it grows
        screen = openAddFunds(home);
        typeKeys(screen, R.id.etOtherValue, "3750");
        // Digits are read as cents, so 3750 becomes 37,50.
        assertEquals("R$ 37,50", text(screen, R.id.etOtherValue).replace('\u00a0', ' '));
        typeKeys(screen, R.id.etOtherValue, "85000");
        // Likewise, 85000 cents is 850,00.
        assertEquals("R$ 850,00", text(screen, R.id.etOtherValue).replace('\u00a0', ' '));
        long custom = send(screen);
        assertEquals("Depósito nº " + custom + " de R$ 850.00 registrado. O saldo será liberado após o pagamento do boleto.", toast());

        click(home, R.id.btnDepositExtract);
        DepositExtractActivity extract = next(home, DepositExtractActivity.class);
        click(extract, R.id.btnSearch);
        DepositExtractListActivity list = waitForNext(extract, DepositExtractListActivity.class);
        RecyclerView deposits = (RecyclerView) list.findViewById(R.id.rvDeposits);
        // The statement lists the newer deposit first, so the typed one sits above the preset one.
        assertEquals(String.valueOf(custom), text(listRow(deposits, 0), R.id.tvDepositId));
        // Its status icon carries the waiting colour, since no payment has been confirmed yet.
        assertEquals(tint(list, R.color.aguardando_icon_color), ((ImageView) listRow(deposits, 0).findViewById(R.id.ivPaymentStatus)).getColorFilter());
        assertEquals(String.valueOf(preset), text(listRow(deposits, 1), R.id.tvDepositId));

        // the bank confirms the payment of the boleto; back on home the balance has risen
        assertTrue(server.confirmDeposit(preset));
        comeBack(home);
        waitUntil(() -> text(home, R.id.tvCurrentValue).equals("R$ 200,00"));
        assertTrue(server.confirmDeposit(custom));
        comeBack(home);
        // The balance adds up: 200 from the preset plus 850 typed is 1050, shown without a
        // thousands mark.
        waitUntil(() -> text(home, R.id.tvCurrentValue).equals("R$ 1050,00"));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void missingOrSmallCustomValueIsRefused() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 0));
        AddFoundsActivity screen = openAddFunds(home);

        click(screen, R.id.btnAddFounds);
        assertEquals("Selecione ou digite um valor", snackbar(screen));

        type(screen, R.id.etOtherValue, "70000");
        // Under an English device the mask still shows reais in Brazil's form.
        assertEquals("R$ 700,00", text(screen, R.id.etOtherValue).replace('\u00a0', ' '));
        click(screen, R.id.btnAddFounds);
        // 700 itself is refused, because the value must be greater than 700.
        assertEquals("Digite um valor maior que 700 ou selecione uma das opções", snackbar(screen));
        assertTrue(screen.findViewById(R.id.btnAddFounds).isEnabled());
        // A refusal is a snackbar only: no toast appears and the screen stays open for another
        // try.
        assertNull(toast());
        assertFalse(screen.isFinishing());
    }

    private static AddFoundsActivity openAddFunds(MainV2Activity home) {
        // Clearing earlier toasts means the next read sees only this screen's messages.
        ShadowToast.reset();
        click(home, R.id.btnAddFounds);
        return next(home, AddFoundsActivity.class);
    }

    /** Sends the deposit the screen holds and returns its number. */
    private static long send(AddFoundsActivity screen) {
        click(screen, R.id.btnAddFounds);
        Matcher number = Pattern.compile("Depósito nº (\\d+)").matcher(waitForToast());
        // The message carries the deposit number, and sending closes the screen.
        assertTrue(toast(), number.find());
        assertTrue(screen.isFinishing());
        return Long.parseLong(number.group(1));
    }
}
