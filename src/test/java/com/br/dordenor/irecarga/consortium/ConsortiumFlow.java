package com.br.dordenor.irecarga.consortium;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumCompletedActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumContractActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumProductInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumSummaryActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumTypePersonActivity;

/** Steps of the consortium screens shared by the consortium tests. */
abstract class ConsortiumFlow extends AppHarness {

    /** Logs in a new user with PIN 123456 and opens the consortium from home. */
    static ConsortiumPurchaseInformationActivity openConsortium() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 0));
        click(home, R.id.btnConsortium);
        return next(home, ConsortiumPurchaseInformationActivity.class);
    }

    /** Opens the consortium and chooses a Uno on the 36-month plan; returns the purchase screen, showing the plan's simulation. */
    static ConsortiumPurchaseInformationActivity choosePlan() {
        ConsortiumPurchaseInformationActivity purchase = openConsortium();
        click(purchase, R.id.rdbCar);
        tapField(purchase, R.id.etBrand);
        chooseInDialog("Fiat");
        tapField(purchase, R.id.etModel);
        chooseInDialog("Uno");
        tapField(purchase, R.id.etProduct);
        chooseInDialog("Carta de crédito Uno");
        tapField(purchase, R.id.etPlan);
        chooseInDialog("36 MESES");
        return purchase;
    }

    /**
     * Chooses the plan, goes on past the product's screen and chooses a person (R.id.rdbPF) or a company
     * (R.id.rdbPJ); returns the proposal's first data screen.
     */
    static <T extends Activity> T openProposal(int kind, Class<T> firstScreen) {
        ConsortiumPurchaseInformationActivity purchase = choosePlan();
        click(purchase, R.id.btnNext);
        ConsortiumProductInformationActivity product = next(purchase, ConsortiumProductInformationActivity.class);
        click(product, R.id.btnNext);
        ConsortiumTypePersonActivity typePerson = next(product, ConsortiumTypePersonActivity.class);
        click(typePerson, kind);
        click(typePerson, R.id.btnNext);
        return next(typePerson, firstScreen);
    }

    /** Signs the proposal on its summary with PIN 123456; the proposal's number shows, and its contract opens. */
    static void signAndOpenContract(ConsortiumSummaryActivity summary) {
        type(summary, R.id.etPin, "123456");
        click(summary, R.id.btnNext);

        ConsortiumCompletedActivity completed = waitForNext(summary, ConsortiumCompletedActivity.class);
        assertTrue(text(completed, R.id.tvProposalNumber).matches("Nº \\d+"));
        click(completed, R.id.btnNext);
        ConsortiumContractActivity contract = next(completed, ConsortiumContractActivity.class);
        assertTrue(contract.getIntent().getStringExtra("ORDER_URL").contains("/docs/ConsorcioContratoPDF/"));
    }

    /** Moves the focus off the field being typed in, to the screen's background. */
    static void leave(Activity activity) {
        activity.findViewById(R.id.container_parent).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
