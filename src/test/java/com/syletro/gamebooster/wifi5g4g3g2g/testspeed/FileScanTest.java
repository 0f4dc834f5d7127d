/*
 * Robolectric tests for the file-scan screens. They write sample files under the emulated external
 * storage, open each screen from its Home tile and run the scan synchronously. They then check the
 * listed rows, a delete followed by a rescan, and how duplicates groups files.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import app.speedtest.ui.CheckableApp;
import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.update_310821.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FileScanTest {
    /**
     * Writes text to a path under the external storage root, creating parent folders, and returns
     * the file. writeFiles reuses it to create the .bin files before overwriting them with raw
     * bytes.
     */
    static File file(String name, String text) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    static void writeFiles() throws Exception {
        // For each kind, kind/a.kind and the root file b.kind both hold the kind's three letters,
        // so each pair matches in size and MD5 and is listed as "3 Bytes".
        for (String kind : new String[] {"mp3", "mp4", "jpg", "pdf", "dat"}) {
            file(kind + "/a." + kind, kind);
            file("b." + kind, kind);
        }
        // Has the same 3-byte size as the mp3 pair but different bytes, so it is hashed and then
        // dropped.
        file("c.mp3", "xyz");
        // 12 << 20 bytes is 12 MB, above the 10 MB limit, while 1 << 20 is below it. Their sizes
        // differ, so OtherFile does not pair them.
        Files.write(file("big.bin", "").toPath(), new byte[12 << 20]);
        Files.write(file("small.bin", "").toPath(), new byte[1 << 20]);
    }

    /** Opens the tile's screen and runs its scan; returns the listed rows. */
    static List<String> open(int tile, Class<? extends FileScanActivity> screen, FileScanActivity[] out) {
        // Makes AsyncTask run its background work inline, so a scan completes once the main looper
        // is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        out[0] = Home.open(tile, screen);
        // Idling delivers onPreExecute, the inline doInBackground and onPostExecute, so rows are
        // filled after this call.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (CheckableApp row : out[0].rows) {
            rows.add(row.name);
        }
        return rows;
    }

    @Test
    public void largeFileListsAndDeletesTheTickedFile() throws Exception {
        FileScanActivity[] s = new FileScanActivity[1];
        // Before writeFiles, storage holds no file of 10 MB, so the list is empty and its empty
        // view shows.
        assertEquals(List.of(), open(R.id.imageView60, LargeFile.class, s));
        assertEquals(View.VISIBLE, s[0].findViewById(R.id.text_empty).getVisibility());

        writeFiles();
        File big = new File(Environment.getExternalStorageDirectory(), "big.bin");
        // Only big.bin qualifies, and 12 << 20 bytes formats as "12 MB".
        assertEquals(List.of(big.getPath() + "  12 MB"), open(R.id.imageView60, LargeFile.class, s));
        ListView list = s[0].findViewById(R.id.listview_files);
        // Ticks the single row's CheckableApp; Delete then removes the file at that index and
        // starts a rescan.
        list.getAdapter().getView(0, null, list).findViewById(R.id.checkBox).performClick();
        s[0].findViewById(R.id.button_delete).performClick();
        // Runs the rescan that Delete started.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(big.exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "small.bin").exists());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, s[0].findViewById(R.id.text_empty).getVisibility());
    }

    @Test
    public void eachFinderListsItsOwnPair() throws Exception {
        writeFiles();
        int[] tiles = {R.id.imageView62, R.id.imageView63, R.id.imageView64, R.id.imageView65, R.id.imageView66};
        List<Class<? extends FileScanActivity>> screens = List.of(Duplicate_Audio.class, Duplicate_Video.class, Duplicate_Image.class, DuplicateDoc.class, OtherFile.class);
        String[] kinds = {"mp3", "mp4", "jpg", "pdf", "dat"};
        for (int i = 0; i < 5; i++) {
            String root = Environment.getExternalStorageDirectory() + "/";
            List<String> rows = open(tiles[i], screens.get(i), new FileScanActivity[1]);
            // listFiles order is not fixed, so the rows are sorted. For every kind, the root "b."
            // path sorts before the kind-named folder path.
            rows.sort(null);
            assertEquals(List.of(root + "b." + kinds[i] + "  3 Bytes", root + kinds[i] + "/a." + kinds[i] + "  3 Bytes"), rows);
        }
    }

    @Test
    public void equalFilesAreGroupedAndEqualSizeAloneIsNoMatch() throws Exception {
        File x1 = file("x1.mp3", "aa"), y1 = file("y1.mp3", "bb"), z = file("z.mp3", "cc"), x2 = file("x2.mp3", "aa"), y2 = file("y2.mp3", "bb");
        // The x pair and the y pair share both size and MD5, while z shares only the size. Groups
        // keep the order in which they first appear, x1 then y1, giving x1, x2, y1, y2.
        assertEquals(List.of(x1, x2, y1, y2), FileScanActivity.duplicates(List.of(x1, y1, z, x2, y2), Duplicate_Audio.KINDS, true));
    }
}
