/*
 * Launches the preview and the payment dialog in one run and saves each as a PNG. The preview is
 * captured after a second of main-looper time. The dialog is captured after polling up to 500 × 10
 * ms for it to appear.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start, not a test: does the host's part (the launcher starts PreviewTheme, the locker starts
 * DialogActivity with the extras id and uid) and writes a screenshot of each under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity preview = Robolectric.buildActivity(PreviewTheme.class, launcher).setup().get();
        // Idling 1000 ms of looper time runs posted startup work before the screen is drawn.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        screenshot(preview.getWindow().getDecorView(), "target/preview.png");

        Intent locker = new Intent().putExtra("id", "chosen").putExtra("uid", "1");
        Robolectric.buildActivity(DialogActivity.class, locker).setup();
        // The payment list shows once the launch task is done
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "target/dialog.png");
    }

    private static void screenshot(View view, String path) throws Exception {
        // The view must already be laid out, because createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target directory must exist, or opening the file throws.
        FileOutputStream out = new FileOutputStream(path);
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("wrote " + path + " " + view.getWidth() + "x" + view.getHeight());
    }
}
