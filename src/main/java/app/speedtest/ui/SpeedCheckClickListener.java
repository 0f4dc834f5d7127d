/*
 * Click handler that queues an intent for the SpeedCHeck screen on the main activity and then
 * starts a location permission request instead of opening the screen directly.
 */
package app.speedtest.ui;

import android.content.Intent;
import android.view.View;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.MainActivity;
import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.SpeedCHeck;

public class SpeedCheckClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public SpeedCheckClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingIntent = new Intent(activity.getApplicationContext(), SpeedCHeck.class);
        activity.requestLocationPermission();
    }
}
