/*
 * Tests the game-booster grid screen (M_SpeedUp) and its app picker (List_App_Game_Intall) under
 * Robolectric on a fixed 411x900dp screen. install fakes launchable packages and makes AsyncTask
 * work run inline. open builds each screen from the intent the previous step started, and next
 * takes that intent. grid and picker chain these so that the grid's last cell leads to the picker
 * and the picker's add button leads back. The tests share state only through the shared
 * preferences file "Mycache", key "ListAdd", which holds the picked package names joined by
 * commas.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h900dp-xhdpi")
public class SpeedUpTest {
    /** Installs launchable apps com.app0, com.app1, ... under /data/app/; AsyncTasks then run inline. */
    static void install(String... labels) {
        // doInBackground now runs in the calling thread, so a task's background half is done
        // before the call that started it returns; open still idles the main looper for anything
        // posted back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (int i = 0; i < labels.length; i++) {
            PackageInfo p = new PackageInfo();
            p.packageName = "com.app" + i;
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = p.packageName;
            p.applicationInfo.sourceDir = "/data/app/" + p.packageName;
            p.applicationInfo.nonLocalizedLabel = labels[i];
            p.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
            shadowOf(pm).installPackage(p);
            // Registering a Main activity with a MAIN/LAUNCHER filter lets a launcher-intent query
            // find the package, and gives the later launch of com.app2 a component to start.
            ComponentName main = new ComponentName(p.packageName, "Main");
            shadowOf(pm).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addIntentFilterForActivity(main, filter);
        }
    }

    /** The text, or the tick, of view id in each row as the adapter draws it. */
    static List<Object> rows(AdapterView<?> list, int id) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so the reading reflects the
            // adapter's data rather than a recycled view; checkbox ids yield Booleans, other ids
            // Strings.
            View v = list.getAdapter().getView(i, null, list).findViewById(id);
            out.add(v instanceof CheckBox ? (Object) ((CheckBox) v).isChecked() : ((TextView) v).getText().toString());
        }
        return out;
    }

    /** Every row is laid out on screen with a height, and the empty banner beside the list takes none. */
    static void onScreen(AdapterView<?> list) {
        // Equal counts mean every adapter item has a laid-out child, so nothing is scrolled off
        // the fixed 900dp screen.
        assertEquals(list.getCount(), list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            Rect shown = new Rect();
            assertTrue(list.getChildAt(i).getGlobalVisibleRect(shown));
            // A visible rect as tall as the child means the row is not clipped at the list's edge.
            assertEquals(list.getChildAt(i).getHeight(), shown.height());
        }
        assertEquals(0, ((View) list.getParent()).findViewById(R.id.re_ads).getHeight());
    }

    static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // buildActivity builds the given class whatever the intent names, so this check is what
        // proves the app started the expected screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Intent next() {
        // Each call consumes one started intent and gives null when none is queued, which the
        // launch check relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static GridView grid(Intent intent) {
        return open(M_SpeedUp.class, intent).findViewById(R.id.gr_list);
    }

    static ListView picker(GridView grid) {
        // The last position is the trailing "Add" cell, which is the one that starts the picker.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        return open(List_App_Game_Intall.class, next()).findViewById(R.id.listview);
    }

    @Test
    public void pickTwoAppsThenBoostAndLaunchOne() {
        install("Alpha", "Bravo", "Charlie");
        GridView grid = grid(Home.tap(Home.start(), R.id.imageView2));
        // With nothing saved yet, the grid holds only the Add cell.
        assertEquals(asList("Add"), rows(grid, R.id.textView4));
        onScreen(grid);

        ListView list = picker(grid);
        assertEquals(asList("Alpha", "Bravo", "Charlie"), rows(list, R.id.textView5));
        onScreen(list);
        // The row built here is thrown away, so the tick must reach the adapter through the
        // checkbox's click; rows 0 and 2 are Alpha and Charlie, that is com.app0 and com.app2.
        list.getAdapter().getView(0, null, list).findViewById(R.id.checkBox).performClick();
        list.getAdapter().getView(2, null, list).findViewById(R.id.checkBox).performClick();
        ((View) list.getParent()).findViewById(R.id.re_add).performClick();
        assertEquals("com.app0,com.app2", list.getContext().getSharedPreferences("Mycache", 0).getString("ListAdd", null));
        // The add button started M_SpeedUp again, and the new grid lists the picks in saved order,
        // followed by Add.
        grid = grid(next());
        assertEquals(asList("Alpha", "Charlie", "Add"), rows(grid, R.id.textView4));
        onScreen(grid);
        // Reopening the picker restores the saved ticks: Alpha and Charlie on, Bravo off.
        assertEquals(asList(true, false, true), rows(picker(grid), R.id.checkBox));

        // Position 1 is Charlie. The dialog shows its label with a trailing space, and no app
        // starts until the main looper runs the delayed launch.
        grid.performItemClick(null, 1, 1);
        assertEquals("Charlie ", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView52)).getText().toString());
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.app2", next().getComponent().getPackageName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The picks stay the same apps when another app goes.
        shadowOf(grid.getContext().getPackageManager()).deletePackage("com.app0");
        // Once com.app0 is gone, the grid shows only Charlie, and the picker's ticks follow
        // package names rather than row positions: Charlie, now row 1, keeps its tick.
        grid = grid(new Intent(grid.getContext(), M_SpeedUp.class));
        assertEquals(asList("Charlie", "Add"), rows(grid, R.id.textView4));
        assertEquals(asList(false, true), rows(picker(grid), R.id.checkBox));
    }

    @Test
    public void savedPackagesSkipUnknownEntriesAndLongNamesAreShortened() {
        install("Nineteen characters", "Eighteen character", "C");
        // "x" and "com.app9" match no installed package and are dropped, and the rest keep saved
        // order: com.app1, then com.app0.
        RuntimeEnvironment.getApplication().getSharedPreferences("Mycache", 0).edit().putString("ListAdd", "x,com.app1,com.app9,com.app0").commit();
        // The 18-character label stays whole, while the 19-character one becomes its first 15
        // characters plus three dots.
        assertEquals(asList("Eighteen character", "Nineteen charac...", "Add"), rows(grid(new Intent(RuntimeEnvironment.getApplication(), M_SpeedUp.class)), R.id.textView4));
    }
}
