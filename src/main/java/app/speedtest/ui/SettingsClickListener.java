/*
 * Opens the Setting screen from MainActivity through the same two steps as the other menu
 * listeners: set pendingIntent, then call showAdOrOpen.
 */
package app.speedtest.ui;

import android.content.Intent;
import android.view.View;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.MainActivity;
import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.Setting;

public class SettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingIntent = new Intent(activity.getApplicationContext(), Setting.class);
        // The order matters, because the call carries no target and pendingIntent is what was set
        // just before.
        activity.showAdOrOpen();
    }
}
