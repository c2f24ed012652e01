/*
 * Launches the app as the home screen would and saves its first screen. The splash activity is
 * built from a launcher intent, and the test waits for the screen it starts and checks that it is
 * MainActivity. It then builds that screen from the same intent, lets the main looper run, renders
 * the window's decor view into a PNG through save, and finally checks that the file is not empty.
 */
package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric creates the Application named in the manifest, then launches the launcher
 * activity through onCreate, onStart and onResume, follows it to the screen it opens, and saves a
 * picture of that first screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launchesAndShowsTheMainScreen() throws Exception {
        AppHost.prepare();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.player.app");
        Activity splash = Robolectric.buildActivity(app.backup.ui.SplashActivity.class, launcher).setup().get();
        // The launcher readies the app on background threads, then opens the main screen.
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one it finds is kept in the
        // array, which the lambda can assign where a local could not. The result of the wait is
        // ignored, and the null check below reports a timeout.
        AppHost.waitFor(() -> (opened[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null, 60000);
        Intent next = opened[0];
        assertNotNull("the launcher opened no screen", next);
        assertEquals(app.main.MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<app.main.MainActivity> main =
                Robolectric.buildActivity(app.main.MainActivity.class, next).setup();
        // Runs the tasks posted during setup, so the drawn screen includes their changes.
        ShadowLooper.idleMainLooper();
        View root = main.get().getWindow().getDecorView();
        File png = new File("target/start.png").getAbsoluteFile();
        save(root, png);
        System.out.println("First screen saved to " + png);
        assertTrue(png.length() > 0);
    }

    static void save(View root, File file) throws Exception {
        int w = 1080, h = 1920;
        // EXACTLY specs force a 1080 by 1920 portrait frame, so the picture does not depend on the
        // host's display size.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target folder when it is missing, since FileOutputStream does not create it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
