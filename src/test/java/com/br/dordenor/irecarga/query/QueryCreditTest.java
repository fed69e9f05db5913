/*
 * Runs the three credit queries through their screens. Each test gets a new user with PIN 123456
 * and a balance of 50 from openCatalogue, picks a query, enters a document on its first step,
 * checks the name and price on the second step and confirms with the PIN through confirm.
 * homeShowing then waits for the balance the server reports: 50 - 4.90 = 45.10, 50 - 15.90 =
 * 34.10, 50 - 14.90 = 35.10, and 50.00 when every attempt was refused.
 */
package com.br.dordenor.irecarga.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.features.query.Query01FisrtStepActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.Query02FisrtStepActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.Query03FisrtStepActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QuerySecondStepActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.OrderDetailsQueryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class QueryCreditTest extends QueryFlow {

    @Test
    public void basicQueryOfACpfIsChargedAndListedInSalesHistory() {
        QueryListActivity catalogue = openCatalogue(50);
        click(catalogue, R.id.btnNextQuery01);
        Query01FisrtStepActivity first = next(catalogue, Query01FisrtStepActivity.class);
        type(first, R.id.etIdentity, "52998224725");
        // The field shows the typed digits with the CPF mask, while the second step below shows
        // them bare.
        assertEquals("529.982.247-25", text(first, R.id.etIdentity));
        click(first, R.id.btnNext);

        QuerySecondStepActivity second = next(first, QuerySecondStepActivity.class);
        assertEquals("Consulta SPC Básica", text(second, R.id.tvName));
        assertEquals("52998224725", text(second, R.id.tvDocument));
        assertEquals("R$ 4.90", text(second, R.id.tvValue));
        OrderDetailsQueryActivity result = confirm(second, "123456");
        assertTrue(result.getIntent().getStringExtra("ORDER_URL").contains("/docs/Consulta/"));

        // homeShowing waits until the charge shows in the balance before the sales history is
        // opened and searched for today's orders.
        String orders = todaysOrders(homeShowing("R$ 45.10"));
        assertTrue(orders, orders.contains("52998224725") && orders.contains("R$ 4.90"));
    }

    @Test
    public void completeQueryOfACnpjAddsTheChosenAddOnsToTheTotal() {
        QueryListActivity catalogue = openCatalogue(50);
        click(catalogue, R.id.btnNextQuery02);
        Query02FisrtStepActivity first = next(catalogue, Query02FisrtStepActivity.class);
        ViewGroup addOns = (ViewGroup) first.findViewById(R.id.linearLayoutList);
        // The add-on rows are not there at once, so the test polls for all three before reading
        // row 0.
        waitUntil(() -> addOns.getChildCount() == 3);
        assertEquals("Score de crédito", ((TextView) addOns.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("R$ 2.50", ((TextView) addOns.getChildAt(0).findViewById(R.id.tvValue)).getText().toString());

        type(first, R.id.etIdentity, "11222333000181");
        // A CNPJ allows the add-ons for both kinds (Type 1) and for companies (Type 3), not the CPF one.
        assertTrue(box(addOns, 0).isEnabled());
        assertFalse(box(addOns, 1).isEnabled());
        assertTrue(box(addOns, 2).isEnabled());
        // Clicking the rows, not their CheckBoxes, ticks add-ons 0 and 2, and the price on the
        // next step includes both, R$ 2.50 of it from row 0.
        addOns.getChildAt(0).performClick();
        addOns.getChildAt(2).performClick();
        click(first, R.id.btnNext);

        QuerySecondStepActivity second = next(first, QuerySecondStepActivity.class);
        assertEquals("Consulta SPC Completa", text(second, R.id.tvName));
        assertEquals("R$ 15.90", text(second, R.id.tvValue));
        confirm(second, "123456");
        homeShowing("R$ 34.10");
    }

    @Test
    public void serasaQueryOfACpfIsChargedFromWhereTheDeviceIs() {
        // Granted before any screen opens, so the second step already holds the permission when
        // the fix below is simulated.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        QueryListActivity catalogue = openCatalogue(50);
        click(catalogue, R.id.btnNextQuery03);
        Query03FisrtStepActivity first = next(catalogue, Query03FisrtStepActivity.class);
        type(first, R.id.etIdentity, "11144477735");
        click(first, R.id.btnNext);

        QuerySecondStepActivity second = next(first, QuerySecondStepActivity.class);
        assertEquals("Consulta Serasa", text(second, R.id.tvName));
        assertEquals("R$ 14.90", text(second, R.id.tvValue));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-23.55);
        here.setLongitude(-46.63);
        // The fix at -23.55, -46.63 is fed to the LocationManager of the second step's own
        // context, before the PIN is confirmed.
        shadowOf((LocationManager) second.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        confirm(second, "123456");
        homeShowing("R$ 35.10");
    }

    @Test
    public void invalidDocumentsAndWrongPinsAreRefused() {
        QueryListActivity catalogue = openCatalogue(50);
        click(catalogue, R.id.btnNextQuery03);
        Query03FisrtStepActivity first = next(catalogue, Query03FisrtStepActivity.class);
        // This is the valid 52998224725 from the first test with its last digit changed. The
        // 14-digit CNPJ below is likewise the valid 11222333000181 with its last digit changed, so
        // this step checks both kinds of document.
        type(first, R.id.etIdentity, "52998224724");
        click(first, R.id.btnNext);
        assertEquals("CPF inválido!", toast());
        type(first, R.id.etIdentity, "11222333000182");
        click(first, R.id.btnNext);
        assertEquals("CNPJ inválido!", toast());
        assertNothingStarted(first);

        type(first, R.id.etIdentity, "11222333000181");
        click(first, R.id.btnNext);
        QuerySecondStepActivity second = next(first, QuerySecondStepActivity.class);
        // Five digits count as an unfilled PIN, so the screen asks for it instead of checking it.
        type(second, R.id.etPin, "12345");
        click(second, R.id.btnNext);
        assertEquals("Preencha o PIN", toast());

        // Clears the recorded toasts, so the wait below is met only by the toast that the wrong
        // PIN brings.
        ShadowToast.reset();
        type(second, R.id.etPin, "654321");
        click(second, R.id.btnNext);
        assertEquals("PIN inválido.", waitForToast());
        // After the PIN is refused the button is usable again, no result screen opens and the
        // balance stays at 50.00.
        assertTrue(second.findViewById(R.id.btnNext).isEnabled());
        assertNothingStarted(second);
        homeShowing("R$ 50.00");
    }

    private static CheckBox box(ViewGroup addOns, int row) {
        return (CheckBox) addOns.getChildAt(row).findViewById(R.id.checkBoxItem);
    }
}
