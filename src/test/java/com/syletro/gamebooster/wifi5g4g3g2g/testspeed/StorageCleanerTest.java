/*
 * Checks the storage cleaner screen: the size shown on each junk checkbox, the running total of
 * ticked sizes, and that cleaning deletes only ticked kinds. open makes AsyncTasks run inline and
 * idles the main looper, so the sizes, computed while the screen opens, are shown by the time it
 * returns. Files written between two opens therefore appear only on a newly opened screen.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StorageCleanerTest {
    static StorageCleaner open() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StorageCleaner screen = Home.open(R.id.textView121, StorageCleaner.class);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static String text(StorageCleaner screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsSizesTotalsTickedAndCleansTicked() throws Exception {
        StorageCleaner empty = open();
        // With no junk files, both kinds read zero.
        assertEquals("0 Bytes", text(empty, R.id.checkBox_cache));
        assertEquals("0 Bytes", text(empty, R.id.checkBox_thumbnails));

        File root = Environment.getExternalStorageDirectory();
        File cache = JunkFileTest.write(new File(root, "Android/data/com.a/cache/img/c"), 2048);
        File thumb = JunkFileTest.write(new File(root, "DCIM/.thumbnails/t"), 1000);
        // Files under an app's files folder are not cache, so this one must survive cleaning.
        File kept = JunkFileTest.write(new File(root, "Android/data/com.a/files/f"), 1000);
        StorageCleaner screen = open();
        // 2048 bytes is exactly 2 kB in 1024-byte units, while 1000 bytes stays below 1 kB and is
        // shown as bytes.
        assertEquals("2 kB", text(screen, R.id.checkBox_cache));
        assertEquals("1,000 Bytes", text(screen, R.id.checkBox_thumbnails));
        screen.findViewById(R.id.checkBox_cache).performClick();
        screen.findViewById(R.id.checkBox_thumbnails).performClick();
        // Both ticked: 3048 / 1024 ≈ 2.98 kB.
        assertEquals("(2.98 kB)", text(screen, R.id.textView_selected_size));
        screen.findViewById(R.id.checkBox_cache).performClick();
        // Unticking cache drops its 2048 bytes from the total.
        assertEquals("(1,000 Bytes)", text(screen, R.id.textView_selected_size));

        // Only thumbnails are ticked now, so the cache file and the unrelated file remain.
        screen.findViewById(R.id.button_clean).performClick();
        assertTrue(cache.exists() && kept.exists());
        assertFalse(thumb.exists());
        assertEquals(Finish_Junkfile.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
