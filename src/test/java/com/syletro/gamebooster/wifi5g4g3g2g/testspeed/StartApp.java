/*
 * Drives the launch path once with native graphics so views really render. It lends the host's
 * disk figures to the emulated storage and lets the splash's delayed start fire. It then builds
 * whichever activity the splash started, prints the texts that are showing, and saves a PNG of the
 * whole window. It asserts nothing, so it serves as a manual look at the start screen.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The start, hosted by Robolectric: Splash, then the screen it opens, whose texts are printed and
 * whose picture is written to target/home.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h900dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The host lends its own disk figures to the emulated external storage.
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        // ShadowStatFs counts in 4096-byte blocks, so the byte figures are divided by 4096; the
        // int cast wraps past 2^31 blocks, about 8 TiB.
        ShadowStatFs.registerStats(storage, (int) (storage.getTotalSpace() / 4096), (int) (storage.getFreeSpace() / 4096), (int) (storage.getUsableSpace() / 4096));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Advancing the clock 3 seconds runs main-looper posts due by then, which includes the
        // splash's timed start if its delay is no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The target comes from the intent rather than a fixed class, so the run follows wherever
        // the splash actually goes.
        Class<? extends Activity> opened = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(opened, next).setup().get();
        System.out.println("Opened: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // setup has laid out the decor view by now; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so the target folder must
        // already exist or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/home.png");
    }

    private static void printTexts(View view) {
        // Hidden texts are skipped. A TextView with children is never a ViewGroup, so the two
        // branches cannot both apply.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
