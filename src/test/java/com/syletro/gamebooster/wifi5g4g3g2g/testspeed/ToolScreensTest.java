/*
 * Checks four tool screens: RAM booster, phone cooler, Wi-Fi signal list and connection info. Each
 * screen reads the system services that the fields and setUp prepare on Robolectric's application.
 * rows flattens a two-text-per-row list into one "name=value, " string, so each test compares a
 * whole screen's list in one assertion. goesHome checks that both the back arrow and Back start
 * MainActivity.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityManager am = app.getSystemService(ActivityManager.class);
    WifiManager wifi = app.getSystemService(WifiManager.class);

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // One plain user package and one flagged as system give the kill steps a user app to act
        // on beside a system one.
        install("com.example.game", 0);
        install("com.android.system", ApplicationInfo.FLAG_SYSTEM);
    }

    void install(String name, int flags) {
        PackageInfo p = new PackageInfo();
        p.packageName = name;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = name;
        p.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    /** The list's rows as "name=value, ". */
    static String rows(Activity screen) {
        ListView list = screen.findViewById(R.id.listview);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is expected to hold the name in child 0 and the value in child 1, both
            // TextViews.
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            s.append(((TextView) row.getChildAt(0)).getText()).append('=').append(((TextView) row.getChildAt(1)).getText()).append(", ");
        }
        return s.toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The back arrow and Back both open home. */
    static void goesHome(Activity screen) {
        screen.findViewById(R.id.imageView_back).performClick();
        screen.onBackPressed();
        // The arrow and Back each queue one intent, so both must be MainActivity.
        for (int i = 0; i < 2; i++) {
            assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    void setMemory(long total, long avail) {
        ActivityManager.MemoryInfo m = new ActivityManager.MemoryInfo();
        m.totalMem = total;
        m.availMem = avail;
        shadowOf(am).setMemoryInfo(m);
    }

    @Test
    public void ramBoosterShowsUsedMemoryAndBoosts() throws Exception {
        // 4 GiB total with 1 GiB available: 3 GiB used, so 75% and "3 GB / 4 GB".
        setMemory(4L << 30, 1L << 30);
        M_RamBooster screen = Home.open(R.id.imageView50, M_RamBooster.class);
        // The two-second advance lets the screen's delayed update land before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("75%", text(screen, R.id.textView_percent));
        assertEquals("3 GB / 4 GB", text(screen, R.id.textView_size));
        assertEquals(75, ((ProgressBar) screen.findViewById(R.id.progressBar_ram)).getProgress());

        // After the boost, memory reads 3 GiB free, so the screen must read memory again to show
        // 25% and "1 GB / 4 GB".
        setMemory(4L << 30, 3L << 30);
        // This app installed last, so killing it would show.
        PackageInfo own = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        shadowOf(app.getPackageManager()).removePackage(own.packageName);
        shadowOf(app.getPackageManager()).installPackage(own);
        screen.findViewById(R.id.button_boost).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow records the package of the latest killBackgroundProcesses call, so this shows
        // the last app the boost killed.
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertEquals("25%", text(screen, R.id.textView_percent));
        assertEquals("1 GB / 4 GB", text(screen, R.id.textView_size));
        goesHome(screen);
    }

    @Test
    public void phoneCoolerShowsBatteryAndCools() {
        // A sticky broadcast is returned straight from registerReceiver. Temperature 415 tenths
        // gives 41.5 °C, level 40 of scale 50 gives 80 %, and 4100 mV gives 4.1 V.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 415)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));
        Phone_cooler screen = Home.open(R.id.imageView51, Phone_cooler.class);
        // The first row, "Battery", is a header with an empty value.
        assertEquals("Battery=, Temperature=41.5 \u00B0C, Level=80 %, Voltage=4.1 V, ", rows(screen));
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(Color.RED, ((TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0)).getCurrentTextColor());

        screen.findViewById(R.id.button_cool).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        // After cooling, the cooler image ends fully transparent.
        assertEquals(0F, screen.findViewById(R.id.imageView_cooler).getAlpha(), 0F);
        goesHome(screen);
    }

    @Test
    public void chartSignalListsNetworksOrEmptyText() {
        // Arguments are SSID, BSSID, capabilities, level and frequency; rows keep this order and
        // show each level in dBm, with the 5 GHz network listed like the others.
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Home", "a", "", -40, 2412),
                ShadowScanResult.newInstance("Cafe", "b", "", -67, 2437), ShadowScanResult.newInstance("Shop", "c", "", -80, 5180)));
        ChartSignal screen = Home.open(R.id.imageView7, ChartSignal.class);
        assertEquals("Home=-40 dBm, Cafe=-67 dBm, Shop=-80 dBm, ", rows(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.textView_empty).getVisibility());
        goesHome(screen);

        shadowOf(wifi).setScanResults(new ArrayList<>());
        // Scan results are read when the screen opens, so an empty scan needs a new screen.
        screen = Home.open(R.id.imageView7, ChartSignal.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView_empty).getVisibility());
    }

    @Test
    public void speedCheckShowsConnection() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setRssi(-55);
        shadowOf(info).setFrequency(5180);
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 1, 23}));
        shadowOf(wifi).setConnectionInfo(info);
        SpeedCHeck screen = Home.open(R.id.imageView49, SpeedCHeck.class);
        // getSSID puts a readable name in quotes, so the value carries them.
        assertEquals("SSID=\"Home\", Link speed=72 Mbps, Signal=-55 dBm, Frequency=5180 MHz, IP address=192.168.1.23, ", rows(screen));
        goesHome(screen);

        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 13, true, true);
        mobile.setSubtype(13, "LTE");
        shadowOf(cm).setActiveNetworkInfo(mobile);
        // On mobile data the list has one row, naming the network subtype set above.
        assertEquals("Mobile network=LTE, ", rows(Home.open(R.id.imageView49, SpeedCHeck.class)));

        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, the list is empty and a toast says why.
        assertEquals("", rows(Home.open(R.id.imageView49, SpeedCHeck.class)));
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
    }
}
