/*
 * Drives the consortium purchase screen through Robolectric, using the flow helpers of
 * ConsortiumFlow. One test picks a plan and checks its simulated total, installment count and
 * installment value. It then checks that the product screen opened by Next shows the same figures.
 * The other test checks that Next refuses to move on until both a product and a plan are chosen.
 */
package com.br.dordenor.irecarga.consortium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumProductInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;

import org.junit.Test;

public class ConsortiumPlanTest extends ConsortiumFlow {

    @Test
    public void planChosenShowsItsSimulation() {
        ConsortiumPurchaseInformationActivity purchase = choosePlan();
        // 45000 with a 12% fee over 36 months, in reais on a device in English too
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.container_simulator).getVisibility());
        // The total and the installment agree with each other: 45000 plus 12% is 50400, and 50400
        // over 36 months is 1400. Replacing the no-break space lets the expected text use a plain
        // space after R$.
        assertEquals("R$ 45.000,00", text(purchase, R.id.lblValueTotal).replace('\u00a0', ' '));
        assertEquals("36", text(purchase, R.id.lblQtdeInstallment));
        assertEquals("R$ 1.400,00", text(purchase, R.id.lblValueInstallment).replace('\u00a0', ' '));
        click(purchase, R.id.btnNext);

        ConsortiumProductInformationActivity product = next(purchase, ConsortiumProductInformationActivity.class);
        assertEquals("R$ 45.000,00", text(product, R.id.lblValueTotal).replace('\u00a0', ' '));
        assertEquals("R$ 1.400,00", text(product, R.id.lblValueInstallment).replace('\u00a0', ' '));
    }

    @Test
    public void nextWithoutProductAndPlanIsRefused() {
        ConsortiumPurchaseInformationActivity purchase = openConsortium();
        click(purchase, R.id.btnNext);
        assertEquals("Selecione um bem e um plano", toast());

        // A service has no brand nor model; a product alone is not enough.
        click(purchase, R.id.rdbService);
        assertEquals(View.GONE, purchase.findViewById(R.id.linearLayoutFieldBrand).getVisibility());
        tapField(purchase, R.id.etProduct);
        chooseInDialog("Viagem");
        click(purchase, R.id.btnNext);
        assertEquals("Selecione um bem e um plano", toast());
        // No next activity was started, so the refusal keeps the user on the purchase screen.
        assertNull(shadowOf(purchase).getNextStartedActivity());
    }
}
