package com.br.dordenor.irecarga.query;

import static org.junit.Assert.assertTrue;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QuerySecondStepActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.OrderDetailsListActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.OrderDetailsQueryActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;

/** Steps of the credit query screens shared by the query tests. */
abstract class QueryFlow extends AppHarness {

    /** Logs in a new user with PIN 123456 and the balance given and opens the query catalogue from home. */
    static QueryListActivity openCatalogue(float balance) {
        MainV2Activity home = login(newUser(newCpf(), "123456", balance));
        click(home, R.id.btnQuery);
        return next(home, QueryListActivity.class);
    }

    /** Confirms the second step with the PIN and returns the result screen that opened. */
    static OrderDetailsQueryActivity confirm(QuerySecondStepActivity second, String pin) {
        // The system's location permission request, if the screen made one, stays unanswered.
        assertNothingStarted(second);
        type(second, R.id.etPin, pin);
        click(second, R.id.btnNext);
        OrderDetailsQueryActivity result = waitForNext(second, OrderDetailsQueryActivity.class);
        assertTrue(result.getIntent().getBooleanExtra("BACK_TO_HOME", false));
        return result;
    }

    /** The home screen, once it shows the balance the server gives. */
    static MainV2Activity homeShowing(String balance) {
        MainV2Activity home = launch(MainV2Activity.class);
        waitUntil(() -> text(home, R.id.tvCurrentValue).equals(balance));
        return home;
    }

    /** Today's orders as the sales history opened from home lists them, every text of the list in one string. */
    static String todaysOrders(MainV2Activity home) {
        click(home, R.id.btnHistory);
        SalesHistoryActivity history = next(home, SalesHistoryActivity.class);
        click(history, R.id.btnSearch);
        OrderDetailsListActivity list = waitForNext(history, OrderDetailsListActivity.class);
        return shownTexts(list.findViewById(R.id.rvOrders));
    }
}
