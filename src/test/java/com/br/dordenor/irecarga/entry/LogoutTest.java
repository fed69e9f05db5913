/*
 * Checks the exit dialog on home. No closes the dialog and leaves home open with nothing started.
 * Yes finishes home and opens the landing screen with its tiles showing. The same home serves both
 * halves, so the dialog is fetched again after the second tap.
 */
package com.br.dordenor.irecarga.entry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.BeforeLoginActivity;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LogoutTest extends AppHarness {

    @Test
    public void exitDialogYesReturnsToLandingAndNoStays() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 0));

        click(home, R.id.btnLogout);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's click handlers run on the main looper, so the looper is idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());

        click(home, R.id.btnLogout);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BeforeLoginActivity landing = next(home, BeforeLoginActivity.class);
        assertTrue(home.isFinishing());
        // isShown is true only when the tile and all of its parents are visible.
        assertTrue(landing.findViewById(R.id.LinearLayoutRecarga).isShown());
    }
}
