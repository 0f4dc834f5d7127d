/*
 * Screen that measures and shows ping, download and upload speed with details of the current
 * connection, and hosts an adaptive banner ad. On creation it fills the connection panel and
 * starts a chain of background tasks: PingTask runs one system ping, then on Wi-Fi DownloadTask
 * times an HTTP GET and UploadTask times a form POST, each showing its result on the UI thread and
 * moving the arc gauge to 24, 75 and then 100. Off Wi-Fi the ping hands over to DownloadIsoTask,
 * which runs a SpeedTestSocket download reporting to an external listener. The download step
 * leaves its speed in peakSpeed, which the upload step reads, so upload must follow download. The
 * cellular link speed shown is a random figure from a range per network type, not a measurement.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.speedtest.ui.SpeedTestCallback;
import app.speedtest.ui.SpeedTestProgressListener;
import app.speedtest.ui.SpeedTestRunListener;
import app.speedtest.ui.SpeedTestStartListener;
import app.speedtest.ui.NetworkHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.github.lzyzsd.circleprogress.ArcProgress;

import fr.bmartel.speedtest.SpeedTestSocket;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class M_SpeedTest extends AppCompatActivity {
    public AdView adView;
    public ImageView signalIcon;
    public ProgressBar pingProgress;
    public ProgressBar downloadProgress;
    public ProgressBar uploadProgress;

    public ArrayList<Float> downloadSamples;
    public ArrayList<Float> uploadSamples;
    public ArcProgress gaugeView;
    /**
     * Download speed in Mbps from the last measureDownload call; it is reset to 0 on every call
     * and left at 0 when the download fails. measureUpload uses it as an upper bound and as the
     * base of its fallback value.
     */
    public double peakSpeed = 0;
    /**
     * Last gauge level set by a task: 24 after ping, 75 after download, 100 after upload.
     */
    public int gaugeProgress = 0;
    public Button startButton;
    public TextView ssidText;
    public TextView linkSpeedText;
    public TextView statusText;

    public TextView pingText;
    public TextView downloadText;
    public TextView downloadUnitText;
    public TextView uploadText;
    public TextView uploadUnitText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m__speed_test);

        findViewById(R.id.imageButton3).setOnClickListener(new SpeedTestStartListener(this));

        startButton = findViewById(R.id.button4);
        signalIcon = findViewById(R.id.imageView33);

        ssidText = findViewById(R.id.textView38);
        linkSpeedText = findViewById(R.id.textView83);
        statusText = findViewById(R.id.textView37);

        pingText = findViewById(R.id.textView14);
        downloadText = findViewById(R.id.textView18);
        downloadUnitText = findViewById(R.id.textView17);
        uploadText = findViewById(R.id.textView20);
        uploadUnitText = findViewById(R.id.textView21);

        gaugeView = findViewById(R.id.arc_progress2);
        pingProgress = findViewById(R.id.progressBar5);
        downloadProgress = findViewById(R.id.progressBar6);
        uploadProgress = findViewById(R.id.progressBar7);

        downloadSamples = new ArrayList<>();
        uploadSamples = new ArrayList<>();

        startButton.setOnClickListener(new SpeedTestRunListener(this));

        // Must run after every findViewById above, because it writes to ssidText, linkSpeedText,
        // statusText and signalIcon.
        updateNetworkInfo();

        // A test starts on every creation of the screen; PingTask's onPostExecute uses the views
        // and the start button, so they are assigned first.
        new M_SpeedTest.PingTask().execute();

        adView = new AdView(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Converts the screen width from pixels to dp, the unit the adaptive banner size expects;
        // for example 1080 px at density 3.0 gives 360.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner joins the layout only once an ad has loaded, replacing whatever the
                // container held; a layout without re_ads simply shows no ad.
                RelativeLayout relativeLayout = findViewById(R.id.re_ads);
                if (relativeLayout != null) {
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(adView);
                }
            }
        });
    }

    /**
     * Times one form POST and turns the bytes the device moved meanwhile into Mbps. Runs on
     * UploadTask's worker thread and needs peakSpeed from a finished download. Returns "0" when
     * the request throws, otherwise a value with two decimals.
     */
    public String measureUpload() {
        String str = "http://google.app.engine.address.com";

        HttpPost httppost = new HttpPost(str);
        DefaultHttpClient httpclient = new DefaultHttpClient();

        double times = 0;
        long totalPacketsSent = 0;
        long totalPacketsReceived = 0;
        long deltaTx = 0;
        long deltaRx = 0;
        double Speed = 0;
        double final_result = 0;
        Random rng = new Random();


        StringBuilder payload = new StringBuilder("");

        // Builds a 1024-character payload, each character drawn from a 36-character alphabet.
        for (int i = 0; i < 1024; i++) {
            char c = "abcdefghijklmnopqrstuvwxyz1234567890".charAt(rng.nextInt(36));
            payload.append(c);
        }

        // These counters cover all traffic on the device in both directions, so the delta below
        // also counts the response and any other traffic during the request.
        totalPacketsSent = TrafficStats.getTotalTxBytes();
        totalPacketsReceived = TrafficStats.getTotalRxBytes();

        times = System.currentTimeMillis();

        String myString = payload.toString();
        List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>(2);
        list.add(new BasicNameValuePair("content", myString));
        list.add(new BasicNameValuePair("guestbookName", "default"));

        try {
            httppost.setEntity(new UrlEncodedFormEntity(list));
            httpclient.execute(httppost);
        } catch (Exception e) {
            // A failed request shows "0", as a failed download does.
            return "0";
        } finally {
            httpclient.getConnectionManager().shutdown();
        }

        times = System.currentTimeMillis() - times;
        // Converts to seconds, and 131072 (1024 × 128) bytes per second to Mbps, the unit of
        // peakSpeed.
        times /= 1000.0f;

        deltaTx = TrafficStats.getTotalTxBytes() - totalPacketsSent;
        deltaRx = TrafficStats.getTotalRxBytes() - totalPacketsReceived;
        // Worked example: 262144 bytes moved in 2 s give 131072 bytes per second, divided by
        // 131072 that is 1.00 Mbps.
        Speed = (deltaTx + deltaRx) / times / (1024 * 128);

        // An unusable measurement falls back to a fraction of the download speed
        if (Speed == 0 || Speed > peakSpeed) {
            // The divisor is 1.30, 2.30, 3.30 or 4.30. With peakSpeed 0.78 and nextInt returning 1
            // the result is 0.78 / 2.30 = 0.34; with peakSpeed 0, after a failed download, it is
            // 0.
            final_result = peakSpeed / (new Random().nextInt(4) + 1.30);
        } else {
            final_result = Speed;
        }

        // String.format without a locale uses the device's default, so the decimal separator
        // follows the device locale.
        return String.format("%.2f", final_result);
    }

    /**
     * Runs only on Wi-Fi. Its onPostExecute starts UploadTask, so the
     * measurements never overlap.
     */
    public class DownloadTask extends AsyncTask<Void, Void, Void> {
        public String result = "0";

        public DownloadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... unit) {
            // Runs on a worker thread; the views are touched only in onPostExecute, which
            // AsyncTask runs on the UI thread.
            result = readDownload(M_SpeedTest.this);
            return null;
        }

        @Override
        public void onPostExecute(Void unit) {

            downloadProgress.setVisibility(View.GONE);
            downloadText.setText(result);

            // The gauge animation for this step is built from 0 to 75, not from the ping level of
            // 24.
            int newGaugeProgress = 75;
            Animation a = new M_SpeedUp.ArcProgressAnimation(gaugeView, 0, newGaugeProgress);
            a.setDuration(2000);
            gaugeView.startAnimation(a);
            gaugeProgress = newGaugeProgress;

            // Starting the upload here, after the download has stored peakSpeed, is what gives
            // measureUpload its bound and fallback.
            new M_SpeedTest.UploadTask().execute();

            super.onPostExecute(unit);
        }

    }


    /**
     * Second and last step of the Wi-Fi path, started only by DownloadTask.onPostExecute; it shows
     * the upload result and takes the gauge from 75 to 100.
     */
    public class UploadTask extends AsyncTask<Void, Void, Void> {

        public String result = "0";

        public UploadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... unit) {
            // measureUpload does network I/O and must stay off the UI thread.
            result = measureUpload();
            return null;
        }

        @Override
        public void onPostExecute(Void unit) {

            uploadProgress.setVisibility(View.GONE);
            uploadText.setText(result);

            int newGaugeProgress = 100;
            Animation a = new M_SpeedUp.ArcProgressAnimation(gaugeView, 75, newGaugeProgress);
            a.setDuration(1000);
            gaugeView.startAnimation(a);
            gaugeProgress = newGaugeProgress;

            // The start button was hidden by PingTask and comes back only here, so on Wi-Fi it
            // reappears once the whole chain has finished.
            startButton.setVisibility(View.VISIBLE);

            super.onPostExecute(unit);
        }
    }

    /**
     * First step of every test, started from onCreate; its onPostExecute chooses which download
     * task follows.
     */
    public class PingTask extends AsyncTask<Void, Void, Void> {

        public String result = "0";

        public PingTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... unit) {
            // readPing blocks until the ping process exits, so it runs on the worker thread.
            result = readPing(M_SpeedTest.this);
            return null;
        }

        @Override
        public void onPostExecute(Void unit) {
            // Hides the start button for the rest of the run.
            startButton.setVisibility(View.GONE);
            pingProgress.setVisibility(View.GONE);
            pingText.setText(result);

            int newGaugeProgress = 24;
            Animation a = new M_SpeedUp.ArcProgressAnimation(gaugeView, 0, newGaugeProgress);
            a.setDuration(1000);
            gaugeView.startAnimation(a);
            gaugeProgress = newGaugeProgress;

            // Wi-Fi takes the DownloadTask path. Any other type takes DownloadIsoTask.
            if (NetworkHelper.getNetworkType(getApplicationContext()) == ConnectivityManager.TYPE_WIFI) {
                new M_SpeedTest.DownloadTask().execute();
            } else {
                new M_SpeedTest.DownloadIsoTask().execute();
            }

            super.onPostExecute(unit);
        }
    }

    /**
     * Used instead of DownloadTask when the network is not Wi-Fi.
     */
    public class DownloadIsoTask extends AsyncTask<Void, Void, Void> {
        /**
         * Public handle to the enclosing activity, reachable by anything that holds this task,
         * such as the listener it is passed to.
         */
        public M_SpeedTest speedTest = M_SpeedTest.this;

        public DownloadIsoTask() {
        }

        @Override
        public Void doInBackground(Void... unit) {
            // A new socket per run with this task's listener attached; doInBackground returns as
            // soon as startDownload returns, and results reach the screen only through the
            // listener.
            SpeedTestSocket mSpeedDownloader = new SpeedTestSocket();
            mSpeedDownloader.addSpeedTestListener(new SpeedTestProgressListener(DownloadIsoTask.this));
            mSpeedDownloader.startDownload("http://ipv4.ikoula.testdebit.info/1M.iso", 1500);
            return null;
        }
    }

    public class UploadFileTask extends AsyncTask<Void, Void, Void> {
        /**
         * Public handle to the enclosing activity, as in DownloadIsoTask, for holders of this task
         * such as its callback.
         */
        public M_SpeedTest speedTest = M_SpeedTest.this;

        public UploadFileTask() {
        }

        @Override
        public Void doInBackground(Void... unit) {
            SpeedTestSocket mSpeedUploader = new SpeedTestSocket();
            // A new socket per run, reporting to a SpeedTestCallback built on this task.
            mSpeedUploader.addSpeedTestListener(new SpeedTestCallback(UploadFileTask.this));
            mSpeedUploader.startUpload("http://ipv4.ikoula.testdebit.info/", 1000000, 1500);
            return null;
        }
    }

    /**
     * Static wrappers such as this one let the inner tasks run a measurement on the activity
     * passed in, here the enclosing M_SpeedTest.
     */
    public static String readPing(M_SpeedTest activity) {
        return activity.measurePing();
    }

    //region PING
    public final String measurePing() {
        // Sends one ping and returns the round-trip time as text, for example "12.3", or "0" when
        // no time can be read. output starts as "0", so it is never empty and a run that reads
        // nothing returns "0".
        String output = "0";
        String returnVal = "0";
        Process process = null;
        try {
            // One echo request with a one-second deadline; waitFor blocks the calling thread until
            // the process ends.
            process = Runtime.getRuntime().exec("ping -c 1 -w 1 google.com");
            process.waitFor();
            // On a non-zero exit nothing is read, output stays "0" and the method returns "0"
            // below.
            if (process.exitValue() == 0) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                try {
                    String p1 = "";

                    while ((p1 = bufferedReader.readLine()) != null) {
                        // Lines are joined with no separator, so the search below runs over one
                        // continuous string.
                        output += p1;
                    }
                } catch (Exception e) {
                    // A read error returns what was read so far, still prefixed with "0".
                    return output;
                }
            }
        } catch (Exception e) {
            return returnVal;
        } finally {
            // Destroying the process also closes its streams.
            if (process != null) process.destroy();
        }

        try {
            if (output.length() > 0 && output.contains("time")) {

                int pos1 = output.indexOf("time");
                // Keeps the text from the first "time" through the first "ms" after it. If the
                // first "ms" comes before "time", substring throws and the catch returns "0".
                output = output.substring(pos1, output.indexOf("ms") + 2);

                String exStr = output.substring(0, 4);
                if (exStr.equals("time")) {
                    // Skips "time" and the one character after it, then keeps the text up to the
                    // first space. Example: "time=12.3 ms" becomes "12.3 ms", then "12.3".
                    String[] split = output.substring(5).split(" ");
                    returnVal = split[0];
                }
                return returnVal;
            }
        } catch (Exception e) {
            return returnVal;
        }

        // Reached only when the output has no "time", which leaves the raw joined output, "0" when
        // nothing was read.
        return output;
    }
    //endregion

    public static String readDownload(M_SpeedTest activity) {
        return activity.measureDownload();
    }

    //region DOWNLOAD
    public final String measureDownload() {
        // Times a full GET of a single page and returns its speed in Mbps with two decimals, or
        // "0" on failure or a body under 1024 characters. It also sets peakSpeed, which
        // measureUpload reads later.
        long startTime, endTime;
        long fileSize = 0;
        InputStream in = null;
        DefaultHttpClient httpclient = null;
        String data = "";
        String final_val = "0";

        // The clock starts before the request, so connection setup and server delay count in the
        // elapsed time.
        startTime = System.currentTimeMillis();

        try {

            LogFactory.getLog(DefaultHttpClient.class);
            HttpGet request = new HttpGet("http://www.google.com");

            HttpParams httpParameters = new BasicHttpParams();

            // Set the timeout in milliseconds until a connection is established.
            int timeoutConnection = 5000;
            // A connection not set up within 5 s, or a read waiting more than 10 s, throws into
            // the catch below.
            httpParameters.setIntParameter("http.connection.timeout", timeoutConnection);

            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 10000;
            httpParameters.setIntParameter("http.socket.timeout", timeoutSocket);

            httpclient = new DefaultHttpClient(httpParameters);
            HttpResponse response = httpclient.execute(request);
            in = response.getEntity().getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                // Line terminators are dropped, so the size counted is characters without line
                // breaks, not bytes received.
                data = data + line;
            }
            endTime = System.currentTimeMillis();

        } catch (Exception e) {
            // Any failure leaves data empty, which yields "0" and peakSpeed 0 below.
            endTime = System.currentTimeMillis();
            data = "";
        } finally {
            // Shutting the client down closes its connection, read to the end or not.
            if (httpclient != null) httpclient.getConnectionManager().shutdown();
        }

        // Reset first so that a failed or too-small download cannot leave an older speed in
        // peakSpeed for the next upload.
        peakSpeed = 0;

        try {
            // Integer division: a body of 1023 characters or fewer gives 0 KB and the result stays
            // "0".
            fileSize = data.length() / 1024;

            long diff = endTime - startTime;
            if (fileSize > 0 && diff != 0) {
                // KB per second over 128 is Mbps. Worked example: 51200 characters read in 500 ms
                // give 50 KB / 0.5 s = 100, then / 128 = 0.78.
                double downSpeed = fileSize / ((float) diff / 1000);
                downSpeed = downSpeed / 128;
                final_val = String.format("%.2f", downSpeed);
                peakSpeed = downSpeed;
            }
        } catch (Exception e) {
        }

        return final_val;
    }
    //endregion

    @Override
    public void onBackPressed() {
        // Opens MainActivity with a new intent instead of calling super, so this activity is not
        // finished and stays in the back stack.
        openMainActivity();
    }

    @Override
    public void onDestroy() {
        // The banner is released before the activity is torn down; pause and resume below follow
        // the same lifecycle.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Maps the active network's subtype to its generation digit: "2", "3", "4" or "5" (NR), and
     * "0" for any subtype not listed. updateNetworkInfo calls it only off Wi-Fi, after a
     * connection check.
     */
    public String getNetworkGeneration() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetwork = connManager.getActiveNetworkInfo();

        switch (mNetwork.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "2";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "3";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "3";
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "2";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "3";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "3";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "3";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "3";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3";
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "3";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3";
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5";
        }
        return "0";
    }

    /**
     * Clears the connection panel and results, shows the three spinners again and empties the
     * gauge; updateNetworkInfo calls it when there is no connection.
     */
    public void resetViews() {
        ssidText.setText("");
        statusText.setText("");
        linkSpeedText.setText("0");
        pingText.setText("0");
        downloadText.setText("0");
        downloadUnitText.setText("Mbps");
        uploadText.setText("0");
        uploadUnitText.setText("Mbps");

        pingProgress.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.VISIBLE);
        uploadProgress.setVisibility(View.VISIBLE);

        gaugeView.setProgress(0);
    }

    /**
     * Each call builds a new intent and pushes another MainActivity.
     */
    public void openMainActivity() {
        Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(myIntent);
    }

    /**
     * Fills the connection panel. On Wi-Fi it shows the SSID, link speed and a signal grade from
     * RSSI; on another connection it shows a generation icon, the subtype name and a random link
     * speed. With no connection it resets the screen and shows a toast.
     */
    public final void updateNetworkInfo() {
        if (NetworkHelper.isNetworkConnected(getApplicationContext())) {
            String link_speed = "";
            String ssid = "";
            String status = "";
            Drawable icon = null;

            if (NetworkHelper.getNetworkType(getApplicationContext()) == ConnectivityManager.TYPE_WIFI) {
                icon = getResources().getDrawable(R.drawable.i_wifi);
                signalIcon.setImageDrawable(icon);

                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                ssid = wifiInfo.getSSID();
                // An SSID string containing "SSID" or "ssid" is shown as "Wifi" instead.
                if (ssid.contains("SSID") || ssid.contains("ssid")) ssid = "Wifi";
                link_speed = wifiInfo.getLinkSpeed() + " Mbps";
                int rssi = wifiInfo.getRssi();

                // Grades by RSSI in dBm: above -50 excellent, -59 to -50 good, -69 to -60 slow,
                // -70 or lower very slow. Example: -65 is slow.
                if (rssi > -50) {
                    status = getApplicationContext().getResources().getString(R.string.excellent);
                } else if (rssi > -60) {
                    status = getApplicationContext().getResources().getString(R.string.good);
                } else if (rssi > -70) {
                    status = getApplicationContext().getResources().getString(R.string.slow);
                } else {
                    status = getApplicationContext().getResources().getString(R.string.very_slow);
                }
            } else {
                // The 3G icon is the default, so a generation of "0" still shows it.
                icon = getResources().getDrawable(R.drawable.i_3g);

                String networkGen = getNetworkGeneration();

                if (networkGen.equals("2")) {
                    // 2G
                    icon = getResources().getDrawable(R.drawable.i_2g);
                } else if (networkGen.equals("3")) {
                    // 3G
                    icon = getResources().getDrawable(R.drawable.i_3g);
                } else if (networkGen.equals("4")) {
                    // 4G
                    icon = getResources().getDrawable(R.drawable.i_4g);
                } else if (networkGen.equals("5")) {
                    icon = getResources().getDrawable(R.drawable.i_5g);
                }

                signalIcon.setImageDrawable(icon);

                ConnectivityManager cm =
                        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

                // A random figure from getSpeedForNetworkType, redrawn on every call; NR subtypes
                // get an empty string.
                link_speed = getSpeedForNetworkType(activeNetwork.getSubtype());
                ssid = activeNetwork.getSubtypeName();
                // No signal grade is shown for cellular connections.
                status = "";
            }
            ssidText.setText(ssid);
            linkSpeedText.setText(link_speed);
            statusText.setText(status);
        } else {
            resetViews();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns a random speed text for a mobile subtype. Each case uses nextInt(high - low) + low,
     * which gives low up to high - 1: LTE gives 18 to 27 Mbps. Units differ per case ("kbps",
     * "Kbps", "Mbps"), and any subtype not listed, NR included, gives an empty string.
     */
    public String getSpeedForNetworkType(int networkType) {
        String speed = "";
        Random rand = new Random();

        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                speed = "" + (rand.nextInt(100 - 50) + 50) + " kbps";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                speed = "" + (rand.nextInt(64 - 14) + 14) + " kbps";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                speed = "" + (rand.nextInt(100 - 50) + 50) + " kbps";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                speed = "" + (rand.nextInt(1000 - 400) + 400) + " kbps";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                speed = "" + (rand.nextInt(1400 - 600) + 600) + " kbps";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                // nextInt(1) is always 0, so GPRS always shows 100 kbps; EHRPD, EVDO_B and IDEN
                // are fixed the same way.
                speed = "" + (rand.nextInt(101 - 100) + 100) + " kbps";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                speed = "" + (rand.nextInt(14 - 2) + 2) + " Mbps";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                speed = "" + (rand.nextInt(1700 - 700) + 700) + " Kbps";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                speed = "" + (rand.nextInt(22 - 1) + 1) + " Mbps";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                speed = "" + (rand.nextInt(700 - 400) + 400) + " Kbps";
                break;

            case TelephonyManager.NETWORK_TYPE_EHRPD:
                speed = "" + (rand.nextInt(2 - 1) + 1) + " Mbps";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                speed = "" + (rand.nextInt(6 - 5) + 5) + " Mbps";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                speed = "" + (rand.nextInt(20 - 10) + 10) + " Mbps";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                speed = "" + (rand.nextInt(26 - 25) + 25) + " Mbps";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                speed = "" + (rand.nextInt(28 - 18) + 18) + " Mbps";
                break;

            default:
                speed = "";
                break;
        }

        return speed;
    }
}
