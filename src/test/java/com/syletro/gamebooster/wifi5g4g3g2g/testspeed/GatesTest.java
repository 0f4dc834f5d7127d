/*
 * Checks the home screen's tiles and the gates in front of them: an interstitial that is used up
 * after one tap, a location permission prompt, and an all-files access round trip through system
 * settings. Each test starts a fresh home screen with Home.start. Most tests read which screen a
 * tap opens through Home.tap, which answers every gate with a grant. The denial test drives the
 * same gates by hand and refuses them instead.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GatesTest {
    /**
     * Returns the class name of the screen the tap starts; if the tap starts nothing, getComponent
     * is called on null and throws.
     */
    static String opened(MainActivity home, int tile) {
        return Home.tap(home, tile).getComponent().getClassName();
    }

    @Test
    public void interstitialThenDirect() {
        MainActivity home = Home.start();
        assertNotNull(home.interstitialAd);
        assertEquals(M_SpeedUp.class.getName(), opened(home, R.id.imageView2));
        // The first tap uses up the interstitial, so the next tile opens its screen without one.
        assertNull(home.interstitialAd);
        assertEquals(Scansecurity.class.getName(), opened(home, R.id.imageView59));
    }

    @Test
    public void locationGrantOpens() {
        MainActivity home = Home.start();
        assertEquals(M_SpeedTest.class.getName(), opened(home, R.id.imageView6));
        assertEquals(200, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void storageGrantOpens() {
        assertEquals(JunkFile.class.getName(), opened(Home.start(), R.id.imageView52));
    }

    @Test
    public void denialsOnlyToast() {
        MainActivity home = Home.start();
        home.findViewById(R.id.imageView6).performClick();
        shadowOf(home).getNextStartedActivity(); // the permission prompt
        // Both location permissions come back as -1 (PackageManager.PERMISSION_DENIED), under the
        // same request code 200 that locationGrantOpens sees requested.
        home.onRequestPermissionsResult(200, home.locationPermissions, new int[] {-1, -1});
        assertEquals("Allow permission access!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.imageView52).performClick();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(home).getNextStartedActivity().getAction());
        // 2296 is the request code Home.tap answers the settings screen with; here access is still
        // MODE_ERRORED from Home.start, so cancelling only shows a toast.
        home.onActivityResult(2296, Activity.RESULT_CANCELED, null);
        assertEquals("Allow permission for storage access!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
