/*
 * Opens StorageCleaner from MainActivity through the activity's storage permission step. The
 * target is stored in pendingIntent first, then checkStoragePermission is called.
 */
package app.speedtest.ui;

import android.content.Intent;
import android.view.View;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.MainActivity;
import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.StorageCleaner;

public class StorageCleanerClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public StorageCleanerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingIntent = new Intent(activity.getApplicationContext(), StorageCleaner.class);
        // The call passes no target, so pendingIntent has to be set before it.
        activity.checkStoragePermission();
    }
}
