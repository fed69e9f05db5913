package com.br.dordenor.irecarga.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.AddFoundsActivity;
import com.br.dordenor.irecarga.ui.activities.features.SupportActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.deposit.DepositExtractActivity;
import com.br.dordenor.irecarga.ui.activities.features.query.QueryListActivity;
import com.br.dordenor.irecarga.ui.activities.features.recharge.RechargeNumberActivity;
import com.br.dordenor.irecarga.ui.activities.features.sales.SalesHistoryActivity;
import com.br.dordenor.irecarga.ui.activities.features.voucher.VoucherSearchActivity;
import com.br.dordenor.irecarga.ui.activities.profile.EditProfileActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;
import com.br.dordenor.irecarga.ui.activities.signup.PinCreationActivity;

import org.robolectric.shadows.ShadowToast;

/** Helpers of the home-area tests: the profile, snackbars, the drawer, the tiles, coming back to a screen, going offline. */
abstract class HomeHarness extends AppHarness {

    /** The profile screen, reached from home's tile with the user's CPF. */
    static EditProfileActivity openProfile(MainV2Activity home, String cpf) {
        click(home, R.id.btnProfile);
        MyRegistrationActivity registration = next(home, MyRegistrationActivity.class);
        type(registration, R.id.etIdentity, cpf);
        click(registration, R.id.btnNext);
        return waitForNext(registration, EditProfileActivity.class);
    }

    /** The text of the snackbar the activity shows, or null. */
    static String snackbar(Activity activity) {
        TextView text = (TextView) activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static String waitForSnackbar(Activity activity) {
        waitUntil(() -> snackbar(activity) != null);
        return snackbar(activity);
    }

    /** Asserts that a home shows the notice of the test environment, in a blue snackbar. */
    static void assertTestEnvironmentNotice(Activity home) {
        assertEquals("Ambiente de testes: os pagamentos e recargas são simulados.", waitForSnackbar(home));
        View bar = (View) home.findViewById(R.id.snackbar_text).getParent().getParent();
        assertEquals(ContextCompat.getColor(home, android.R.color.holo_blue_dark), ((ColorDrawable) bar.getBackground()).getColor());
    }

    /** The screen is left and shown again, as when the user comes back to it. */
    static void comeBack(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void goOffline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Taps a drawer item of the activity's nav_view. */
    static void tapDrawer(Activity activity, int itemId) {
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts that the activity started one of the given type (or, with null, started nothing and showed the notice). */
    static void assertOpened(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (type == null) {
            assertEquals(null, intent);
            assertEquals("Produto em desenvolvimento", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        } else {
            assertTrue("expected " + type.getSimpleName() + ", got " + intent,
                    intent != null && intent.getComponent().getClassName().equals(type.getName()));
        }
    }

    /** The tiles both homes have and the screen each opens. */
    static final Object[][] TILES = {
            {R.id.btnRecharge, RechargeNumberActivity.class},
            {R.id.btnAddFounds, AddFoundsActivity.class},
            {R.id.btnHistory, SalesHistoryActivity.class},
            {R.id.btnDepositExtract, DepositExtractActivity.class},
            {R.id.btnReceiptSearch, VoucherSearchActivity.class},
            {R.id.btnSupport, SupportActivity.class},
            {R.id.btnProfile, MyRegistrationActivity.class},
            {R.id.btnCreatePin, PinCreationActivity.class},
            {R.id.btnQuery, QueryListActivity.class},
            {R.id.btnConsortium, ConsortiumPurchaseInformationActivity.class},
    };

    /** Taps every tile of a home: each opens its screen (built, so it really opens); offline, none does. */
    @SuppressWarnings("unchecked")
    static void checkTiles(Activity home) {
        for (Object[] tile : TILES) {
            click(home, (Integer) tile[0]);
            next(home, (Class<? extends Activity>) tile[1]);
        }
        goOffline(home);
        for (Object[] tile : TILES) {
            click(home, (Integer) tile[0]);
            assertEquals(null, shadowOf(home).getNextStartedActivity());
            assertEquals("Sem conexão com a internet", snackbar(home));
        }
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
