/*
 * Checks the landing screen shown before login and the intro that comes before it. The first test
 * taps every product tile: three lead to the login screen and close the landing, and the rest
 * toast that the product is in development. The second test checks that the intro opens on the
 * first launch and that its position markers follow the pager and the back key. It also checks
 * that a later launch skips the intro.
 */
package com.br.dordenor.irecarga.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.BeforeLoginActivity;
import com.br.dordenor.irecarga.ui.activities.LoginActivity;
import com.br.dordenor.irecarga.ui.activities.PresentationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LandingTest extends AppHarness {

    @Test
    public void tilesOpenLoginOrShowProductInDevelopment() {
        // Each of these tiles finishes the landing, so every pass opens a fresh one.
        for (int tile : new int[] {R.id.LinearLayoutRecarga, R.id.LinearLayoutConsorcio, R.id.LinearLayoutConsulta}) {
            BeforeLoginActivity landing = openLanding();
            click(landing, tile);
            next(landing, LoginActivity.class);
            assertTrue(landing.isFinishing());
        }
        BeforeLoginActivity landing = launch(BeforeLoginActivity.class);
        int[] others = {R.id.LinearLayoutChip, R.id.LinearLayoutPagamentoContas, R.id.LinearLayoutTransferirDinheiro,
                R.id.LinearLayoutCartaoPrepago, R.id.LinearLayoutGestaoGastos, R.id.LinearLayoutBloqueioCartao};
        for (int tile : others) {
            click(landing, tile);
            assertEquals("Produto em desenvolvimento", toast());
            assertNull(shadowOf(landing).getNextStartedActivity());
        }
        // The toast count covers the whole test and must equal the six other tiles, so the three
        // login tiles add no toast.
        assertEquals(others.length, ShadowToast.shownToastCount());
        assertFalse(landing.isFinishing());
    }

    @Test
    public void introOpensOnFirstStartOnly() {
        BeforeLoginActivity first = launch(BeforeLoginActivity.class);
        PresentationActivity intro = next(first, PresentationActivity.class);
        ViewPager pager = intro.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());

        pager.setCurrentItem(1);
        // Idling the main looper lets the page change reach the markers before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.white_small_circle, marker(intro, R.id.pos2));
        assertEquals(R.drawable.white_alpha50_small_circle, marker(intro, R.id.pos1));

        // Back on page 1 steps the pager to page 0; back on page 0 finishes the intro.
        intro.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.drawable.white_small_circle, marker(intro, R.id.pos1));
        intro.onBackPressed();
        assertTrue(intro.isFinishing());

        BeforeLoginActivity again = launch(BeforeLoginActivity.class);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * Reads the drawable resource an indicator's image was built from, which tells the bright
     * marker from the half-transparent one.
     */
    private static int marker(PresentationActivity intro, int id) {
        return shadowOf(((ImageView) intro.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
