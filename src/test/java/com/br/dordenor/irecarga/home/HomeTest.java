/*
 * Checks what home shows after log-in: the user's name, e-mail and balance, and which tiles are
 * visible for a user, a company and its sub-user. It also checks the test-environment notice and
 * that a balance changed on the server shows again when the user comes back. The last test taps
 * every tile through checkTiles, which leaves the app offline.
 */
package com.br.dordenor.irecarga.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;

import org.junit.Test;

public class HomeTest extends HomeHarness {

    @Test
    public void homeShowsUserBalanceTilesAndNoticeAndRefreshesOnReturn() {
        String email = newUser(newCpf(), "123456", 50);
        MainV2Activity home = login(email);

        assertEquals("Maria Silva", text(home, R.id.tvUserName));
        assertEquals(email, text(home, R.id.tvUserEmail));
        // Built with the same default-locale format as the expected text, so 50.0 reads "R$ 50.00"
        // or "R$ 50,00" according to the locale.
        assertEquals("R$ " + String.format("%.2f", 50.0), text(home, R.id.tvCurrentValue));
        for (int id : new int[] {R.id.container_recharge, R.id.container_addfounds, R.id.container_sales,
                R.id.container_deposit, R.id.container_vouchers, R.id.container_support, R.id.container_profile}) {
            assertTrue(shown(home, id));
        }
        // The PIN-creation tile is hidden, as this user was made with a PIN.
        assertFalse(shown(home, R.id.container_pin));

        assertTestEnvironmentNotice(home);

        // the balance changes on the server while the user is elsewhere: back on home it shows the new one
        credit(token(home), 25);
        comeBack(home);
        waitUntil(() -> text(home, R.id.tvCurrentValue).equals("R$ " + String.format("%.2f", 75.0)));
        assertEquals(75.0, ((IRecargaApplication) home.getApplication()).getUserLoginData().getCurrentValue(), 0.001);
    }

    @Test
    public void seededSubUserSeesNoProfileNorAddFundsTilesAndItsCompanySeesThem() {
        // Seeded accounts: the company sees the profile and add-funds tiles that its sub-user
        // below does not.
        MainV2Activity company = login("empresa@exemplo.com.br", "empresa1");
        assertTrue(shown(company, R.id.container_profile));
        assertTrue(shown(company, R.id.container_addfounds));

        MainV2Activity home = login("caixa@exemplo.com.br", "caixa123");
        for (int id : new int[] {R.id.container_recharge, R.id.container_sales, R.id.container_deposit,
                R.id.container_vouchers, R.id.container_support}) {
            assertTrue(shown(home, id));
        }
        assertFalse(shown(home, R.id.container_profile));
        assertFalse(shown(home, R.id.container_addfounds));
        assertFalse(shown(home, R.id.container_pin));
    }

    @Test
    public void tilesOpenTheirScreensOrTheInDevelopmentNotice() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 0));
        // These four tiles have no screen and only show the in-development toast.
        for (int id : new int[] {R.id.btnPayment, R.id.btnTransferAccount, R.id.btnRequestCard, R.id.btnTransferMoney}) {
            click(home, id);
            assertOpened(home, null);
        }
        // Goes last, since checkTiles leaves the app offline.
        checkTiles(home);
    }
}
