/*
 * Checks PIN creation for a user who logs in without a PIN. A matching six-character PIN and
 * confirmation enable the create button. Creating the PIN records it in the application and leads
 * to add funds, whose skip button goes to the welcome screen and then to home. The second test
 * walks through the checks: length, mismatch, and a PIN changed after its confirmation.
 */
package com.br.dordenor.irecarga.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.signup.PinCreationActivity;
import com.br.dordenor.irecarga.ui.activities.signup.WelcomeActivity;

import org.junit.Test;

public class PinCreationTest extends AppHarness {

    @Test
    public void newPinLeadsToAddFundsThenSkipToWelcomeAndHome() {
        PinCreationActivity pin = loginWithoutPin();
        type(pin, R.id.etPin, "482913");
        type(pin, R.id.etConfirmPin, "482913");
        // The field checks turn the button on, and this can happen after typing ends, so the test
        // waits instead of clicking at once.
        waitUntil(() -> pin.findViewById(R.id.btnCreatePin).isEnabled());
        click(pin, R.id.btnCreatePin);

        AddFoundsActivity addFunds = waitForNext(pin, AddFoundsActivity.class);
        assertEquals("PIN cadastrado com sucesso.", toast());
        assertTrue(((IRecargaApplication) pin.getApplication()).getUserLoginData().hasPin());
        assertEquals(View.VISIBLE, addFunds.findViewById(R.id.btnSkip).getVisibility());
        click(addFunds, R.id.btnSkip);

        WelcomeActivity welcome = next(addFunds, WelcomeActivity.class);
        click(welcome, R.id.btnStart);
        next(welcome, MainV2Activity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void pinMustHaveSixCharactersAndMatchItsConfirmation() {
        PinCreationActivity pin = loginWithoutPin();
        View button = pin.findViewById(R.id.btnCreatePin);
        assertFalse(button.isEnabled());

        type(pin, R.id.etPin, "48291");
        // Five characters is one short of six, so the PIN field turns red.
        waitUntil(() -> hasRedBox(pin, R.id.etPin));
        type(pin, R.id.etPin, "482913");
        waitUntil(() -> !hasRedBox(pin, R.id.etPin));
        type(pin, R.id.etConfirmPin, "482914");
        // 482914 differs from 482913 in its last digit, so the confirmation turns red and the
        // button stays off.
        waitUntil(() -> hasRedBox(pin, R.id.etConfirmPin));
        assertFalse(button.isEnabled());

        type(pin, R.id.etConfirmPin, "482913");
        waitUntil(button::isEnabled);
        assertFalse(hasRedBox(pin, R.id.etConfirmPin));

        // the PIN changed after its confirmation no longer matches it
        type(pin, R.id.etPin, "482910");
        waitUntil(() -> !button.isEnabled());
    }

    /** Logs in from the app's start as a new user who has no PIN yet. */
    private static PinCreationActivity loginWithoutPin() {
        // Passing null as the second argument is what leaves the user without a PIN.
        return waitForNext(sendLogin(newUser(newCpf(), null, 0), "segredo1"), PinCreationActivity.class);
    }
}
