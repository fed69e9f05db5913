/*
 * Checks the query catalogue's three queries, with their names, prices and visible rows. It does
 * so both when the session already holds the catalogue and when the screen must load it itself.
 * assertCatalogue holds the expected values for both tests.
 */
package com.br.dordenor.irecarga.query;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.logic.application.IRecargaApplication;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;

import org.junit.Test;

public class QueryCatalogueTest extends QueryFlow {

    @Test
    public void catalogueShowsTheThreeQueriesWithTheirPrices() {
        QueryListActivity catalogue = openCatalogue(0);
        assertCatalogue(catalogue);
    }

    @Test
    public void catalogueIsLoadedWhenLogInStoredNone() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 0));
        // A sign-up's automatic log-in leaves the session without the catalogue.
        ((IRecargaApplication) home.getApplication()).setQueriesData(null);
        click(home, R.id.btnQuery);
        QueryListActivity catalogue = next(home, QueryListActivity.class);
        // The catalogue is loaded after the screen opens, so its rows are awaited before they are
        // read.
        waitUntil(() -> !text(catalogue, R.id.tvQuery4Name).isEmpty());
        assertCatalogue(catalogue);
    }

    private static void assertCatalogue(QueryListActivity catalogue) {
        assertEquals("Consulta SPC Básica", text(catalogue, R.id.tvQuery11Name));
        // Prices are expected with a dot, as in "R$ 4.90".
        assertEquals("R$ 4.90", text(catalogue, R.id.tvQuery11Value));
        assertEquals("Consulta SPC Completa", text(catalogue, R.id.tvQuery10Name));
        assertEquals("R$ 9.90", text(catalogue, R.id.tvQuery10Value));
        assertEquals("Consulta Serasa", text(catalogue, R.id.tvQuery4Name));
        assertEquals("R$ 14.90", text(catalogue, R.id.tvQuery4Value));
        assertEquals(View.VISIBLE, catalogue.findViewById(R.id.container_parent_query4).getVisibility());
        assertEquals(View.VISIBLE, catalogue.findViewById(R.id.container_parent_query10).getVisibility());
        assertEquals(View.VISIBLE, catalogue.findViewById(R.id.container_parent_query11).getVisibility());
    }
}
