package com.br.dordenor.irecarga;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.br.dordenor.irecarga.ui.activities.BeforeLoginActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: starts the stub server, opens the app's launcher activity against it,
 * prints the texts the screen shows and saves a picture of it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        System.out.println("Stub server: " + server.apiUrl() + " and " + server.zipUrl());
        BeforeLoginActivity activity = launch(BeforeLoginActivity.class);
        View root = activity.getWindow().getDecorView();
        System.out.print(shownTexts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start.png");
    }
}
