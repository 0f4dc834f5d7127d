/*
 * Tests the speed-test screen against a local HTTP server. Wi-Fi and mobile runs measure download
 * and then upload, show the figures in Mbps and fill the gauge, and a run with no connection ends
 * with zeros. The shadowed ConnectivityManager and WifiManager supply the network state, and the
 * server's fixed delays put bounds on the expected rates. Runs happen off the main thread, so
 * until idles the main looper between real sleeps until a condition holds. The smaller tests call
 * the screen's methods directly to check the status thresholds, the network generation and icon,
 * and the measure results.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import app.speedtest.ui.NetworkHelper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;

// src/test/resources/hosts (surefire's -Djdk.net.hosts.file) maps the app's hosts to 127.0.0.1, served here on port 80.
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {
    /**
     * Created only by tests that call serve; stop closes it after each test so port 80 is free for
     * the next.
     */
    HttpServer server;
    /**
     * body is the size of the GET / answer, isoDelay is the pause after each /1M.iso chunk, and
     * sent is the total TrafficStats reports at the next POST, where -1 leaves that total
     * unchanged.
     */
    int body = 51200;
    int isoDelay = 125;
    int sent = -1;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    // GET / answers `body` bytes after 500 ms; GET /1M.iso streams 1 MiB over 2 s, past jspeedtest's first
    // 1500 ms progress report (at once with isoDelay 0); POST answers 200 after 500 ms, the device having sent
    // `sent` bytes in all when a test sets it.
    void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            boolean iso = ex.getRequestURI().getPath().equals("/1M.iso");
            // No body for POST, 16 chunks of 65536 bytes (1 MiB) for /1M.iso, and one chunk of
            // body bytes for any other GET.
            int chunks = ex.getRequestMethod().equals("POST") ? 0 : iso ? 16 : 1;
            if (chunks == 0 && sent >= 0) ShadowTrafficStats.setTotalTxBytes(sent);
            int chunk = iso ? 65536 : body;
            byte[] b = new byte[chunk];
            Arrays.fill(b, (byte) 'a');
            try {
                // GET / and POST wait 500 ms before the headers; /1M.iso starts at once and spaces
                // its chunks instead, 16 × 125 ms = 2 s.
                Thread.sleep(iso ? 0 : 500);
                // A length of -1 sends headers with no body, used for POST; any other answer
                // declares its exact length.
                ex.sendResponseHeaders(200, chunks == 0 ? -1 : chunks * chunk);
                for (int i = 0; i < chunks; i++) {
                    ex.getResponseBody().write(b);
                    ex.getResponseBody().flush();
                    Thread.sleep(iso ? isoDelay : 0);
                }
            } catch (InterruptedException e) {
            }
            ex.close();
        });
        server.start();
    }

    static void network(int type, int subtype) {
        // A negative type clears the active network, so the device reads as offline.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    static void wifi(int rssi) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setLinkSpeed(72);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of about 20 ms, roughly ten seconds, after which the assert
        // fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    static float number(TextView v) {
        return Float.parseFloat(text(v));
    }

    @Test
    public void wifiRunMeasuresDownloadThenUploadAndReruns() throws Exception {
        serve();
        network(ConnectivityManager.TYPE_WIFI, 0);
        wifi(-40);
        M_SpeedTest s = Home.open(R.id.imageView6, M_SpeedTest.class);
        // An RSSI of -40 reads Excellent, and the SSID is shown in quotes.
        assertEquals("\"Home\" 72 Mbps Excellent", text(s.ssidText) + " " + text(s.linkSpeedText) + " " + text(s.statusText));

        until(() -> s.uploadProgress.getVisibility() == View.GONE);
        assertEquals(View.GONE, s.pingProgress.getVisibility());
        // 50 KB in at least 500 ms: at most 100 KB/s, 0.78 Mbps.
        assertTrue(number(s.downloadText) > 0 && number(s.downloadText) <= 0.78f);
        assertTrue(number(s.uploadText) > 0 && number(s.uploadText) < number(s.downloadText));
        // One more second lets the gauge reach 100 after upload ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, s.gaugeView.getProgress());
        assertEquals(View.VISIBLE, s.startButton.getVisibility());

        s.startButton.performClick();
        // Restarting clears the download figure and the gauge before the new run.
        assertEquals("0 0", text(s.downloadText) + " " + s.gaugeView.getProgress());
        s.findViewById(R.id.imageButton3).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mobileRunDownloadsWithJspeedtestThenUploads() throws Exception {
        serve();
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        M_SpeedTest s = Home.open(R.id.imageView6, M_SpeedTest.class);
        assertEquals(R.drawable.i_4g, shadowOf(s.signalIcon.getDrawable()).getCreatedFromResId());
        // On mobile the link speed shown is a value from 18 to 27 Mbps.
        assertTrue(text(s.linkSpeedText).matches("(1[89]|2[0-7]) Mbps"));

        until(() -> s.downloadProgress.getVisibility() == View.INVISIBLE);
        // The average of the progress samples; with none it would be NaN.
        assertTrue(number(s.downloadText) > 0);
        // The gauge stands at 75 once the download has finished, before the upload.
        assertEquals(75, s.gaugeView.getProgress());
        until(() -> s.uploadProgress.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, s.gaugeView.getProgress());
        assertEquals(View.VISIBLE, s.startButton.getVisibility());

        // Done before the first progress report: the whole run's rate is shown.
        isoDelay = 0;
        s.startButton.performClick();
        until(() -> s.downloadProgress.getVisibility() == View.INVISIBLE);
        assertTrue(number(s.downloadText) > 0);
    }

    @Test
    public void noConnectionResetsViewsAndSaysSo() throws Exception {
        network(-1, 0);
        M_SpeedTest s = Home.open(R.id.imageView6, M_SpeedTest.class);
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
        assertEquals("0 0 Mbps", text(s.linkSpeedText) + " " + text(s.downloadText) + " " + text(s.uploadUnitText));
        assertFalse(NetworkHelper.isNetworkAvailable(s));
        // The download fails (no server either), shows 0, and the run still ends with the start button.
        until(() -> s.startButton.getVisibility() == View.VISIBLE && s.uploadProgress.getVisibility() == View.GONE);
        assertEquals("0 0", text(s.downloadText) + " " + text(s.uploadText));
        assertEquals(View.INVISIBLE, s.downloadProgress.getVisibility());
    }

    @Test
    public void statusFollowsRssiWithStrictThresholds() {
        network(ConnectivityManager.TYPE_WIFI, 0);
        wifi(-40);
        M_SpeedTest s = Robolectric.buildActivity(M_SpeedTest.class).setup().get();
        // The thresholds are strict: -49 is Excellent but -50 is only Good, -60 is Slow and -70
        // Very slow, so each boundary value falls into the lower band.
        int[] rssi = {-49, -50, -59, -60, -69, -70};
        String[] status = {"Excellent", "Good", "Good", "Slow", "Slow", "Very slow"};
        for (int i = 0; i < rssi.length; i++) {
            wifi(rssi[i]);
            s.updateNetworkInfo();
            assertEquals(status[i], text(s.statusText));
        }
    }

    @Test
    public void subtypeGivesGenerationAndIcon() {
        network(ConnectivityManager.TYPE_MOBILE, 0);
        M_SpeedTest s = Robolectric.buildActivity(M_SpeedTest.class).setup().get();
        int[][] cases = {
            {TelephonyManager.NETWORK_TYPE_GPRS, 2, R.drawable.i_2g}, {TelephonyManager.NETWORK_TYPE_UMTS, 3, R.drawable.i_3g},
            {TelephonyManager.NETWORK_TYPE_LTE, 4, R.drawable.i_4g}, {TelephonyManager.NETWORK_TYPE_NR, 5, R.drawable.i_5g},
            {TelephonyManager.NETWORK_TYPE_UNKNOWN, 0, R.drawable.i_3g}};
        for (int[] c : cases) {
            network(ConnectivityManager.TYPE_MOBILE, c[0]);
            assertEquals("" + c[1], s.getNetworkGeneration());
            s.updateNetworkInfo();
            assertEquals(c[2], shadowOf(s.signalIcon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void figuresAreMbpsOrZero() throws Exception {
        serve();
        network(-1, 0);
        M_SpeedTest s = Robolectric.buildActivity(M_SpeedTest.class).setup().get();
        body = 1023;
        // A 1023-byte answer gives "0" instead of a rate.
        assertEquals("0", s.measureDownload());
        body = 51200;
        long start = System.currentTimeMillis();
        float figure = Float.parseFloat(s.measureDownload());
        // 50 KB over at least the server's 500 ms and at most the measured time, at 128 KB/s a Mbps.
        assertTrue(figure <= 0.78f && figure >= 50000f / 128 / (System.currentTimeMillis() - start) - 0.01f);
        // Measuring the download also stores its figure as peakSpeed.
        assertEquals(figure, s.peakSpeed, 0.01);

        // 131072 bytes (1 Mb) sent in at least 500 ms: at most 2 Mbps, under the peak, so shown.
        sent = 131071;
        s.peakSpeed = 100;
        float upload = Float.parseFloat(s.measureUpload());
        assertTrue(upload > 0 && upload <= 2);

        server.stop(0);
        // With the server gone the download fails, which gives "0" and resets peakSpeed to 0.
        assertEquals("0", s.measureDownload());
        assertEquals(0, s.peakSpeed, 0);
    }
}
