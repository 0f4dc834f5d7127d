/*
 * Opens M_RamBooster from MainActivity. The target is stored in the activity's pendingIntent and
 * then showAdOrOpen is called.
 */
package app.speedtest.ui;

import android.content.Intent;
import android.view.View;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.M_RamBooster;
import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.MainActivity;

public class RamBoosterClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RamBoosterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingIntent = new Intent(activity.getApplicationContext(), M_RamBooster.class);
        // showAdOrOpen takes no argument, so the intent must already be in pendingIntent when this
        // runs.
        activity.showAdOrOpen();
    }
}
