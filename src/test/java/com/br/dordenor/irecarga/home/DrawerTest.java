/*
 * Opens home's side drawer and taps each of its items, first from home and then from every screen
 * the drawer and the profile lead to. Each item must start its screen or show the in-development
 * toast. A second test checks that offline the drawer opens nothing. ITEMS pairs each menu id with
 * the activity class expected, and tapDrawer and assertOpened from HomeHarness do the tapping and
 * the checking.
 */
package com.br.dordenor.irecarga.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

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
import com.br.dordenor.irecarga.ui.activities.profile.ChangePasswordActivity;
import com.br.dordenor.irecarga.ui.activities.profile.ChangePinActivity;
import com.br.dordenor.irecarga.ui.activities.profile.EditProfileActivity;
import com.br.dordenor.irecarga.ui.activities.profile.MyRegistrationActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class DrawerTest extends HomeHarness {

    /** The drawer's items and the screen each opens (null: "Produto em desenvolvimento"). */
    private static final Object[][] ITEMS = {
            {R.id.navRecharge, RechargeNumberActivity.class},
            {R.id.navPayment, null},
            {R.id.navConsortium, ConsortiumPurchaseInformationActivity.class},
            {R.id.navQuery, QueryListActivity.class},
            {R.id.navAddFounds, AddFoundsActivity.class},
            {R.id.navDepositExtract, DepositExtractActivity.class},
            {R.id.navTransferAccount, null},
            {R.id.navRequestCard, null},
            {R.id.navTransferMoney, null},
            {R.id.navReceiptSearch, VoucherSearchActivity.class},
            {R.id.navProfile, MyRegistrationActivity.class},
            {R.id.navSupport, SupportActivity.class},
            {R.id.navHistory, SalesHistoryActivity.class},
    };

    @Test
    public void everyDrawerItemOfHomeAndOfTheFeatureScreensOpensItsScreen() {
        String cpf = newCpf();
        MainV2Activity home = login(newUser(cpf, "123456", 50));
        click(home, R.id.btnMenu);
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // Sixty frames of 16 ms give the drawer about 960 ms of animation; computeScroll moves its
        // scroller on each frame, and without it the drawer would not report open.
        for (int frame = 0; frame < 60; frame++) {
            // the drawer slides as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        List<Activity> screens = new ArrayList<>();
        // Each item with a screen adds the started activity to screens, in the order of ITEMS;
        // items without one add nothing.
        for (Object[] item : ITEMS) {
            tapDrawer(home, (Integer) item[0]);
            if (item[1] == null) {
                assertOpened(home, null);
            } else {
                screens.add(next(home, (Class<? extends Activity>) item[1]));
            }
        }
        // Index 7 is SupportActivity. The nine items with a screen are added as recharge 0,
        // consortium 1, query 2, add funds 3, deposit extract 4, voucher search 5, registration 6,
        // support 7 and history 8, so reordering ITEMS changes this index.
        SupportActivity support = (SupportActivity) screens.get(7);
        assertEquals("Maria Silva", text(support, R.id.etName));

        // The profile and its two forms are added too, for twelve screens in all, since the drawer
        // also sits on them.
        EditProfileActivity profile = openProfile(home, cpf);
        screens.add(profile);
        click(profile, R.id.btnChangePin);
        screens.add(next(profile, ChangePinActivity.class));
        click(profile, R.id.btnChangeUserPassword);
        screens.add(next(profile, ChangePasswordActivity.class));

        // Every one of the twelve screens is checked against all thirteen items, including the
        // item that leads to the very screen it is tapped on.
        for (Activity screen : screens) {
            for (Object[] item : ITEMS) {
                tapDrawer(screen, (Integer) item[0]);
                assertOpened(screen, (Class<?>) item[1]);
            }
        }
    }

    @Test
    public void offlineTheDrawerShowsTheNoConnectionMessage() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 50));
        click(home, R.id.btnSupport);
        SupportActivity support = next(home, SupportActivity.class);
        // Taken offline through home, support is offline too, as the loop below checks both.
        goOffline(home);
        for (Activity screen : new Activity[] {home, support}) {
            tapDrawer(screen, R.id.navRecharge);
            // Offline, the tap starts nothing and the snackbar says why.
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertEquals("Sem conexão com a internet", snackbar(screen));
        }
    }
}
