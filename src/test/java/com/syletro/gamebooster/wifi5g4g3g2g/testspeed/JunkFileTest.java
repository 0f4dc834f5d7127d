/*
 * Tests the junk-file screen: the scan that sums app cache folders and APK files, the sizes and
 * messages it shows, deleting the ticked kind, and what happens when the screen closes early.
 * Helpers write sized files, install a fake launchable app whose data dir holds a cache folder,
 * and open the screen from its home tile. The executor of ShadowPausedAsyncTask is swapped so
 * background work runs inline. Where a test must see the state before that work finishes, it is
 * queued to run later instead.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class JunkFileTest {
    /**
     * Writes the given number of zero bytes, creating any missing parent folders, and returns the
     * file so a test can check later whether it still exists.
     */
    static File write(File f, int bytes) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[bytes]);
        return f;
    }

    /** Installs a launchable app and returns the cache folder of its data dir. */
    static File appCache(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        // Each package gets its own fresh temp folder as its data dir, so cache folders of
        // different apps never share files.
        p.applicationInfo.dataDir = RuntimeEnvironment.getTempDirectory().create(pkg).toString();
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(p);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        // The MAIN plus LAUNCHER filter makes the package resolve as a launchable app.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        File cache = new File(p.applicationInfo.dataDir, "cache");
        cache.mkdir();
        return cache;
    }

    static JunkFile scan() {
        // Running tasks on the calling thread lets the whole scan finish inside Home.open.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        JunkFile junk = Home.open(R.id.imageView52, JunkFile.class);
        // Two seconds of main-looper time let the screen's delayed updates run before the text
        // views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return junk;
    }

    static String text(JunkFile junk, int id) {
        return ((TextView) junk.findViewById(id)).getText().toString();
    }

    @Test
    public void showsSizesAndCleansTickedApks() throws Exception {
        File cache = write(new File(appCache("com.a"), "c"), 3000);
        File root = Environment.getExternalStorageDirectory();
        File apk = write(new File(root, "Download/a.apk"), 1024);
        File apk2 = write(new File(root, "b.apk"), 2048);
        JunkFile junk = scan();
        // Total is 3000 + 1024 + 2048 = 6072 bytes, and 6072 / 1024 = 5.93 kB, split across a
        // number view and a unit view.
        assertEquals("5.93 kB", text(junk, R.id.textView30) + " " + text(junk, R.id.textView31));
        // Cache alone is 3000 / 1024 = 2.93 kB, while the two APKs below come to 3072 / 1024 = 3
        // kB.
        assertEquals("2.93 kB", text(junk, R.id.textView35));
        assertEquals("3 kB", text(junk, R.id.textView39));
        assertEquals(View.GONE, junk.findViewById(R.id.textView58).getVisibility());
        assertEquals(View.VISIBLE, junk.findViewById(R.id.button3).getVisibility());

        // With this box ticked, cleaning deletes the APKs and leaves the cache file in place.
        junk.findViewById(R.id.checkBox3).performClick();
        // Deletion waits for a background thread.
        List<Runnable> background = new ArrayList<>();
        // Deletion is queued rather than run, so the APK can be seen still present right after the
        // click.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        junk.findViewById(R.id.button3).performClick();
        assertTrue(apk.exists());
        background.forEach(Runnable::run);
        assertTrue(cache.exists());
        assertFalse(apk.exists() || apk2.exists());
        Intent finish = shadowOf(junk).getNextStartedActivity();
        assertEquals(Finish_Junkfile.class.getName(), finish.getComponent().getClassName());
        Finish_Junkfile done = Robolectric.buildActivity(Finish_Junkfile.class, finish).setup().get();
        done.findViewById(R.id.button_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noJunkMessageOnlyWhenNothingFound() throws Exception {
        // Installs an app whose cache folder is empty, so the scan finds nothing.
        appCache("com.a");
        JunkFile junk = scan();
        assertEquals(View.VISIBLE, junk.findViewById(R.id.textView58).getVisibility());
        assertEquals(View.GONE, junk.findViewById(R.id.button3).getVisibility());

        // Found after a first, empty cache folder.
        write(new File(appCache("com.b"), "c"), 10);
        junk = scan();
        assertEquals(View.GONE, junk.findViewById(R.id.textView58).getVisibility());
        assertEquals(View.VISIBLE, junk.findViewById(R.id.button3).getVisibility());
    }

    @Test
    public void closedBeforeTheScanEndsStartsNoCounting() {
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Built directly rather than through the home tile, then destroyed while its scan is still
        // queued.
        ActivityController<JunkFile> screen = Robolectric.buildActivity(JunkFile.class).setup();
        screen.destroy();
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing the scan after destroy must not leave the counting runnable posted on the
        // handler.
        assertFalse(screen.get().handler.hasCallbacks(screen.get().updateRunnable));
    }

    @Test
    public void formatSizeUnits() {
        assertEquals("0 Bytes", JunkFile.formatSize(0));
        // 1023 stays in bytes, with a thousands separator; from 1024 up, each unit is 1024 times
        // the last: 1536 / 1024 = 1.5 kB, and 1024^4 = 1 TB.
        assertEquals("1,023 Bytes", JunkFile.formatSize(1023));
        assertEquals("1.5 kB", JunkFile.formatSize(1536));
        assertEquals("1 MB", JunkFile.formatSize(1 << 20));
        assertEquals("2.5 GB", JunkFile.formatSize(2.5 * (1 << 30)));
        assertEquals("1 TB", JunkFile.formatSize(Math.pow(1024, 4)));
    }

    @Test
    public void cacheIsAFolderNamedCacheAndApkAFileEndingInApk() throws Exception {
        File app = new File(Environment.getExternalStorageDirectory(), "Android/data/com.cachebox");
        write(new File(app, "cache/x"), 1);
        write(new File(app, "files/a.APK"), 1);
        write(new File(app, "files/notes.apk.txt"), 1);
        write(new File(app, "files/cache_notes.txt"), 1);
        write(new File(app, "files/mycache/x"), 1);
        // A bare instance with fresh lists lets the two collectors run without any scan or screen.
        JunkFile junk = new JunkFile();
        junk.cacheDirs = new ArrayList<>();
        junk.apkFiles = new ArrayList<>();
        junk.collectCacheDirs(app);
        junk.collectApkFiles(app);
        // Only a folder named exactly cache counts; neither cache_notes.txt nor mycache does.
        assertEquals(List.of(app + "/cache"), junk.cacheDirs);
        // The .APK suffix matches regardless of case, while notes.apk.txt does not match.
        assertEquals(List.of(app + "/files/a.APK"), junk.apkFiles);
    }
}
