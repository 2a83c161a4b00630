/*
 * Starts the app the way the launcher would and checks where it lands. The Robolectric application
 * must be the AppController that the manifest names, and the package's own launch intent must
 * resolve to HomeActivity. That activity is built with the same intent and run through setup, and
 * every home tile must be shown with a click listener attached. The test then draws the home
 * screen at a fixed phone size and writes it to a PNG file.
 */
package tormezo.soulit.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import tormezo.soulit.build.utils.AppController;

/**
 * The app's start, as Android does it: the manifest's Application, then the launcher activity
 * through the launcher intent. Also the README's start command, which saves target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void startsThroughTheManifestToTheHomeTiles() throws Exception {
        TestApp.prepare();
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof AppController);

        // The launch intent comes from the package manager, not from a hand-built intent, so a
        // wrong launcher entry in the manifest fails here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        assertEquals(HomeActivity.class, launcher);

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity home = controller.get();
        int[] tiles = {R.id.rl_game_start, R.id.rl_support, R.id.rl_shared, R.id.rl_ringtone, R.id.rl_youtube,
                R.id.rl_download, R.id.rl_genius, R.id.rl_privacy, R.id.rl_cross_z, R.id.rl_trance_gun,
                R.id.rl_sclash_driver, R.id.rl_evol_driver};
        for (int id : tiles) {
            View tile = home.findViewById(id);
            // isShown needs every ancestor to be visible as well, so a tile inside a hidden
            // container fails too.
            assertTrue(tile.isShown() && tile.hasOnClickListeners());
        }
        saveScreen(home, new File("target/home.png"));
    }

    static void saveScreen(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force a 480 by 800 frame whatever configuration the test runs under, so
        // the saved image has the same size on every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // ARGB_8888 takes four bytes a pixel, so this buffer is 480 × 800 × 4 = 1,536,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For "target/home.png" the parent is "target", relative to the working directory; the
        // stream below fails if that directory doesn't exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
