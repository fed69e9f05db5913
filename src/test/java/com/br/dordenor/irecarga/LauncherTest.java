package com.br.dordenor.irecarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.br.dordenor.irecarga.ui.activities.BeforeLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppHarness {

    @Test
    public void launcherOpensWithItsTiles() {
        BeforeLoginActivity activity = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.LinearLayoutRecarga).isShown());
        assertTrue(activity.findViewById(R.id.LinearLayoutBloqueioCartao).isShown());
    }
}
