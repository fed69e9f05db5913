/*
 * Covers MainActivity, the older home. A user with no PIN who leaves PIN creation lands there with
 * only the PIN and support tiles, while a user with a PIN sees the same tiles there as on
 * MainV2Activity. Both tests log in first, so the session the screen reads is filled before it
 * opens.
 */
package com.br.dordenor.irecarga.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.MainActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.signup.PinCreationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class OldHomeTest extends HomeHarness {

    @Test
    public void userWhoLeavesPinCreationLandsOnTheOldHome() {
        // A null PIN makes the log-in go to PIN creation instead of home.
        String email = newUser(newCpf(), null, 30);
        PinCreationActivity pin = waitForNext(sendLogin(email, "segredo1"), PinCreationActivity.class);
        // Back on PIN creation asks to leave; the dialog's positive button leaves, and idling the
        // looper lets the next screen start.
        pin.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity home = next(pin, MainActivity.class);

        assertEquals("Maria Silva", text(home, R.id.tvUserName));
        assertEquals(email, text(home, R.id.tvUserEmail));
        assertEquals("R$ " + String.format("%.2f", 30.0), text(home, R.id.tvCurrentValue));
        // Only the PIN and support tiles show for a user without a PIN; the loop below checks that
        // the other six are hidden.
        assertTrue(shown(home, R.id.container_pin));
        assertTrue(shown(home, R.id.container_support));
        for (int id : new int[] {R.id.container_recharge, R.id.container_addfounds, R.id.container_sales,
                R.id.container_deposit, R.id.container_vouchers, R.id.container_profile}) {
            assertFalse(shown(home, id));
        }
        assertTestEnvironmentNotice(home);

        click(home, R.id.btnCreatePin);
        next(home, PinCreationActivity.class);
        click(home, R.id.btnSupport);
        assertEquals("Maria Silva", text(next(home, SupportActivity.class), R.id.etName));
    }

    @Test
    public void oldHomeOfAUserWithPinHasTheTilesOfTheNewOne() {
        // Logged in first, so the old home launched next reads a session whose user has a PIN.
        MainV2Activity current = login(newUser(newCpf(), "123456", 0));
        // as the query result's and the consortium contract's "back to home" open it
        MainActivity home = launch(MainActivity.class);
        for (int id : new int[] {R.id.container_recharge, R.id.container_addfounds, R.id.container_sales,
                R.id.container_deposit, R.id.container_vouchers, R.id.container_support, R.id.container_profile}) {
            // Each tile shows on the old home just as on the current one.
            assertEquals(shown(current, id), shown(home, id));
            assertTrue(shown(home, id));
        }
        assertFalse(shown(home, R.id.container_pin));
        checkTiles(home);
    }
}
