/*
 * Checks the launch flow under Robolectric. The splash hands off to MainActivity after its delay
 * and finishes, and MainActivity formats the registered storage figures into used, free and
 * percent texts. Back on MainActivity opens ExitApp, whose No and Yes buttons each finish it.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensHomeWithStorageFigures() {
        // 1000 blocks of 4096 bytes, 250 free: 3,072,000 bytes used of 4,096,000.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Finishing the splash keeps Back from returning to it.
        assertTrue(splash.isFinishing());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Used bytes in 1024-based units: 3,072,000 / 1,048,576 ≈ 2.93 MB.
        assertEquals("2.93 MB", ((TextView) home.findViewById(R.id.textView15)).getText().toString());
        // Free space is 250 × 4096 = 1,024,000 bytes, or 1,000 kB at 1024 bytes per kB, with a
        // thousands separator.
        assertEquals("1,000 kB", ((TextView) home.findViewById(R.id.textView16)).getText().toString());
        // Used over total: 3,072,000 / 4,096,000 = 75%.
        assertEquals("75%", ((TextView) home.findViewById(R.id.textView18)).getText().toString());
    }

    @Test
    public void backOnHomeAsksToExit() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitApp.class.getName(), exit.getComponent().getClassName());

        // A finished activity cannot be reused, so each button gets its own ExitApp built from the
        // same intent.
        ExitApp no = Robolectric.buildActivity(ExitApp.class, exit).setup().get();
        no.findViewById(R.id.button_no).performClick();
        assertTrue(no.isFinishing());
        // No closes only the dialog screen and leaves home running.
        assertTrue(!home.isFinishing());

        ExitApp yes = Robolectric.buildActivity(ExitApp.class, exit).setup().get();
        yes.findViewById(R.id.button_yes).performClick();
        assertTrue(yes.isFinishing());
    }
}
