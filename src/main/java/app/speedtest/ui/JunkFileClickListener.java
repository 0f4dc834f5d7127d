/*
 * Click handler for the JunkFile screen. It stores the screen's intent as the main activity's
 * pending intent and then asks the activity to check storage permission.
 */
package app.speedtest.ui;

import android.content.Intent;
import android.view.View;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.JunkFile;
import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.MainActivity;

public class JunkFileClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View v) {
        activity.pendingIntent = new Intent(activity.getApplicationContext(), JunkFile.class);
        activity.checkStoragePermission();
    }

    public JunkFileClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
