package com.br.dordenor.irecarga.consortium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumProductInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;

import org.junit.Test;

import java.text.NumberFormat;

public class ConsortiumPlanTest extends ConsortiumFlow {

    private static final NumberFormat MONEY = NumberFormat.getCurrencyInstance();

    @Test
    public void planChosenShowsItsSimulation() {
        ConsortiumPurchaseInformationActivity purchase = choosePlan();
        // 45000 with a 12% fee over 36 months
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.container_simulator).getVisibility());
        assertEquals(MONEY.format(45000), text(purchase, R.id.lblValueTotal));
        assertEquals("36", text(purchase, R.id.lblQtdeInstallment));
        assertEquals(MONEY.format(1400), text(purchase, R.id.lblValueInstallment));
        click(purchase, R.id.btnNext);

        ConsortiumProductInformationActivity product = next(purchase, ConsortiumProductInformationActivity.class);
        assertEquals(MONEY.format(45000), text(product, R.id.lblValueTotal));
        assertEquals(MONEY.format(1400), text(product, R.id.lblValueInstallment));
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
        assertNull(shadowOf(purchase).getNextStartedActivity());
    }
}
