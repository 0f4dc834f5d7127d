/*
 * Tests the settings screen. Its switches control notifications and Wi-Fi, its ticks and times are
 * stored as string preferences, and its rows start store, share and home screens. A one-second
 * poll turns Wi-Fi on or off at the saved times or by lock state. Reopening the screen must bring
 * back the saved values. The poll reads the real clock, so tests fix the local time by swapping
 * the default time zone, and restoreZone puts the original zone back after each test.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Captured when the test instance is built, before any test swaps the default zone.
     */
    final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    static WifiManager wifi() {
        return RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
    }

    static String text(Setting s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and describes the started intent: its class name when the intent names a
     * component, otherwise its action, data and any wrapped EXTRA_INTENT, as in a chooser.
     */
    static String started(Setting s, int id) {
        s.findViewById(id).performClick();
        Intent i = shadowOf(s).getNextStartedActivity();
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData() + " " + i.<Intent>getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Picks a time in the dialog the row opens and presses OK. */
    static void pick(Setting s, int row, int hour, int minute) {
        s.findViewById(row).performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog must be in 24-hour mode, so 23:30 is picked directly.
        assertTrue(shadowOf(d).getIs24HourView());
        d.updateTime(hour, minute);
        d.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsFromHome() {
        Setting s = Home.open(R.id.imageView8, Setting.class);
        NotificationManager nm = s.getSystemService(NotificationManager.class);
        s.notifySwitch.performClick();
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("my_channel_01", n.getChannelId());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        s.notifySwitch.performClick();
        assertEquals(0, shadowOf(nm).size());

        assertTrue(s.wifiSwitch.isChecked());
        s.wifiSwitch.performClick();
        assertFalse(wifi().isWifiEnabled());

        s.findViewById(R.id.re_device_unlock).performClick();
        s.findViewById(R.id.screenOFF).performClick();
        // Two clicks leave screen-off unticked, which is stored as "0".
        s.findViewById(R.id.screenOFF).performClick();
        s.wifiOnBox.performClick();
        assertEquals("1", s.getPref(s.unlockKey));
        assertEquals("0", s.getPref(s.screenOffKey));
        assertEquals("1", s.getPref(s.wifiOnKey));
        // 6:00 and 8:00 are the times shown before anything is picked.
        assertEquals("6:00", text(s, R.id.tv_time_everyday));
        assertEquals("8:00", text(s, R.id.textView26));
        pick(s, R.id.show_analogclock, 7, 5);
        pick(s, R.id.wifioff, 23, 30);
        assertEquals("7:05", text(s, R.id.tv_time_everyday));
        // Times are saved as hour:minute strings, with no leading zero on the hour (7:05, not
        // 07:05).
        assertEquals("23:30", s.getPref(s.offTimeKey));

        assertEquals("android.intent.action.VIEW http://play.google.com/store/apps/details?id=com.syletro.gamebooster.wifi5g4g3g2g.testspeed null", started(s, R.id.re_rate));
        assertTrue(started(s, R.id.re_share).startsWith("android.intent.action.CHOOSER null Intent { act=android.intent.action.SEND"));
        assertEquals(MainActivity.class.getName(), started(s, R.id.imageView17));
        s.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        // Reopened: the saved times and ticks come back.
        Setting again = Robolectric.buildActivity(Setting.class).setup().get();
        assertEquals("7:05", text(again, R.id.tv_time_everyday));
        assertEquals("23:30", text(again, R.id.textView26));
        assertTrue(again.unlockBox.isChecked() && again.wifiOnBox.isChecked());
        assertFalse(again.screenOffBox.isChecked() || again.wifiOffBox.isChecked());
        // The Wi-Fi switch follows the actual Wi-Fi state, which was turned off earlier in this
        // test.
        assertFalse(again.wifiSwitch.isChecked());
    }

    /**
     * Lets the one-second poll run once at local time h:m:sec. Calendar reads the real clock, so a
     * default time zone whose offset maps every instant to h:m:sec of its day fixes the time.
     */
    static void tick(int h, int m, int sec) {
        // Milliseconds since local midnight, e.g. 7:05:02 gives 25200000 + 300000 + 2000 =
        // 25502000.
        long t = h * 3600000L + m * 60000L + sec * 1000L;
        TimeZone.setDefault(new SimpleTimeZone(0, "T") {
            @Override
            public int getOffset(long d) {
                // Integer division floors d to UTC midnight; adding t - d makes local time
                // midnight + t. For d at 03:00 UTC and t at 7:05:02, the offset is 4 h 5 min 2 s.
                // The offset stays within one day, so it fits an int.
                return (int) (d / 86400000 * 86400000 + t - d);
            }
        });
        // One second of looper time lets the one-second poll run exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void scheduleActsInTheFirstTwoSecondsOfSavedMinuteUntilClosed() {
        ActivityController<Setting> screen = Robolectric.buildActivity(Setting.class).setup();
        Setting s = screen.get();
        s.putPref(s.onTimeKey, "7:05");
        s.putPref(s.offTimeKey, "7:06");
        s.putPref(s.wifiOnKey, "1");
        s.putPref(s.wifiOffKey, "1");
        wifi().setWifiEnabled(false);
        // 7:05:02 is past the first two seconds of the on minute, and 8:05 and 7:04 are different
        // minutes, so none of these ticks turns Wi-Fi on.
        tick(7, 5, 2);
        tick(8, 5, 0);
        tick(7, 4, 0);
        assertFalse(wifi().isWifiEnabled());
        // A slow tick can step over second 0.
        tick(7, 5, 1);
        assertTrue(wifi().isWifiEnabled());
        // At 7:06:02 it is too late in the off minute, and 6:06 is the wrong hour, so Wi-Fi stays
        // on.
        tick(7, 6, 2);
        tick(6, 6, 0);
        assertTrue(wifi().isWifiEnabled());
        tick(7, 6, 0);
        assertFalse(wifi().isWifiEnabled());
        s.putPref(s.wifiOnKey, "0");
        // With wifiOnKey set to "0", the on time no longer acts even at second 0.
        tick(7, 5, 0);
        assertFalse(wifi().isWifiEnabled());

        screen.destroy();
        // Destroying the screen removes the pending poll from the handler.
        assertFalse(s.handler.hasCallbacks(s.pollTask));
    }

    @Test
    public void lockTurnsWifiOffAndUnlockOnWhenTicked() {
        Setting s = Robolectric.buildActivity(Setting.class).setup().get();
        KeyguardManager km = s.getSystemService(KeyguardManager.class);
        // KeyguardManager now reports restricted input mode, which the poll reads as locked.
        shadowOf(km).setinRestrictedInputMode(true);
        tick(12, 0, 30);
        // With neither box ticked, the lock state leaves Wi-Fi alone.
        assertTrue(wifi().isWifiEnabled());
        s.unlockBox.performClick();
        tick(12, 0, 31);
        assertFalse(wifi().isWifiEnabled());
        shadowOf(km).setinRestrictedInputMode(false);
        tick(12, 0, 32);
        // Unlocking alone does not bring Wi-Fi back while screenOffBox is unticked.
        assertFalse(wifi().isWifiEnabled());
        s.screenOffBox.performClick();
        tick(12, 0, 33);
        // Once screenOffBox is ticked, the unlocked state turns Wi-Fi on.
        assertTrue(wifi().isWifiEnabled());
        shadowOf(km).setinRestrictedInputMode(true);
        tick(12, 0, 34);
        assertFalse(wifi().isWifiEnabled());
    }
}
