/*
 * Opens M_SpeedUp from MainActivity. The target is placed in the activity's pendingIntent before
 * showAdOrOpen is called.
 */
package app.speedtest.ui;

import android.content.Intent;
import android.view.View;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.M_SpeedUp;
import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.MainActivity;

public class SpeedUpClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SpeedUpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingIntent = new Intent(activity.getApplicationContext(), M_SpeedUp.class);
        // The call takes no target, so this order is required: pendingIntent first, then
        // showAdOrOpen.
        activity.showAdOrOpen();
    }
}
