package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Opens a screen from the home screen as a user does: taps its tile and grants what its gate asks. */
public final class Home {
    public static MainActivity start() {
        // The all-files access check reads the first storage volume and looks this app up by its uid.
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(RuntimeEnvironment.getApplication().getApplicationInfo().uid, RuntimeEnvironment.getApplication().getPackageName());
        // All-files access starts refused, as on a device.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, RuntimeEnvironment.getApplication().getApplicationInfo().uid, RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps the tile and answers its gate with a grant; returns the intent that opens the screen. */
    public static Intent tap(MainActivity home, int tileId) {
        home.findViewById(tileId).performClick();
        if (shadowOf(home).getLastRequestedPermission() != null) {
            home.onRequestPermissionsResult(200, shadowOf(home).getLastRequestedPermission().requestedPermissions, new int[] {0, 0});
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        if (started != null && "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION".equals(started.getAction())) {
            shadowOf(home.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, home.getApplicationInfo().uid, home.getPackageName(), AppOpsManager.MODE_ALLOWED);
            home.onActivityResult(2296, Activity.RESULT_OK, null);
            started = shadowOf(home).getNextStartedActivity();
        }
        return started;
    }

    /** Opens the tile's screen from a new home screen and shows it. */
    public static <T extends Activity> T open(int tileId, Class<T> screen) {
        return Robolectric.buildActivity(screen, tap(start(), tileId)).setup().get();
    }
}
