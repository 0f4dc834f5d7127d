/*
 * Opens M_SpeedTest from MainActivity, but through the activity's location permission step rather
 * than its ad step. pendingIntent is set first, then requestLocationPermission is called.
 */
package app.speedtest.ui;

import android.content.Intent;
import android.view.View;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.M_SpeedTest;
import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.MainActivity;

public class SpeedTestClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SpeedTestClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingIntent = new Intent(activity.getApplicationContext(), M_SpeedTest.class);
        // No target is passed here, so pendingIntent must already hold it.
        activity.requestLocationPermission();
    }
}
