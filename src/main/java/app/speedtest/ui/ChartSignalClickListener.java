/*
 * Click handler that stores an intent for the ChartSignal screen on the main activity and then
 * starts a location permission request; the activity's pendingIntent field holds where to go next.
 */
package app.speedtest.ui;

import android.content.Intent;
import android.view.View;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.ChartSignal;
import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.MainActivity;

public class ChartSignalClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public ChartSignalClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingIntent = new Intent(activity.getApplicationContext(), ChartSignal.class);
        activity.requestLocationPermission();
    }
}
