/*
 * Click handler for the Duplicate_Video screen. It saves the target intent in the activity's
 * pending intent and then calls the storage permission check that gates every file screen.
 */
package app.speedtest.ui;

import android.content.Intent;
import android.view.View;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.MainActivity;
import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.update_310821.Duplicate_Video;

public class DuplicateVideoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View v) {
        activity.pendingIntent = new Intent(activity.getApplicationContext(), Duplicate_Video.class);
        activity.checkStoragePermission();
    }

    public DuplicateVideoClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
