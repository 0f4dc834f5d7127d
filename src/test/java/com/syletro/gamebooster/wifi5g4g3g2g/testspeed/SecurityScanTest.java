/*
 * Tests the security-scan screen. It lists the launchable apps, and a tapped row opens that app's
 * system details page. Closing the screen mid-scan dismisses its dialog and leaves the scan task
 * cancelled. Installing apps, opening the screen and reading rows reuse the helpers of
 * SpeedUpTest.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h900dp-xhdpi")
public class SecurityScanTest {
    @Test
    public void listsAppsAndOpensTheTappedAppsDetails() {
        SpeedUpTest.install("Alpha", "Bravo", "Charlie");
        ListView list = SpeedUpTest.open(Scansecurity.class, Home.tap(Home.start(), R.id.imageView59)).findViewById(R.id.listview);
        // This app is launchable too and comes first.
        assertEquals(asList("Game Booster", "Alpha", "Bravo", "Charlie"), SpeedUpTest.rows(list, R.id.textView79));
        SpeedUpTest.onScreen(list);
        // Position 2 is the Bravo row, and its details intent must carry package com.app1.
        list.performItemClick(null, 2, 2);
        Intent details = SpeedUpTest.next();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:com.app1", details.getDataString());
    }

    @Test
    public void closedDuringTheScanClosesItsDialogAndLetsTheScanGo() {
        List<Runnable> background = new ArrayList<>();
        // Queues the scan so it has not started when the screen is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ActivityController<Scansecurity> screen = Robolectric.buildActivity(Scansecurity.class).setup();
        screen.destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        // Running the queued scan after destroy finds its task already cancelled.
        assertTrue(screen.get().scanTask.isCancelled());
    }
}
