/*
 * Home screen that wires each feature button to its click listener, draws a used-versus-free pie
 * chart of external storage and runs a banner ad and an interstitial ad. checkStoragePermission
 * asks for all-files access on API 30 and up, asks for runtime permissions on 23 to 29, and goes
 * straight on below that. onActivityResult and onRequestPermissionsResult resume that flow once
 * the user answers. Each path that ends with access and a non-null pendingIntent calls
 * showAdOrOpen, which shows the interstitial if it is set and otherwise starts pendingIntent.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.content.Intent;
import android.graphics.Color;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.speedtest.ui.ChartSignalClickListener;
import app.speedtest.ui.DuplicateAudioClickListener;
import app.speedtest.ui.DuplicateDocClickListener;
import app.speedtest.ui.DuplicateImageClickListener;
import app.speedtest.ui.DuplicateVideoClickListener;
import app.speedtest.ui.JunkFileClickListener;
import app.speedtest.ui.LargeFileClickListener;
import app.speedtest.ui.MainActivityCallback;
import app.speedtest.ui.OtherFileClickListener;
import app.speedtest.ui.PhoneCoolerClickListener;
import app.speedtest.ui.RamBoosterClickListener;
import app.speedtest.ui.SecurityScanClickListener;
import app.speedtest.ui.SettingsClickListener;
import app.speedtest.ui.SpeedCheckClickListener;
import app.speedtest.ui.SpeedTestClickListener;
import app.speedtest.ui.SpeedUpClickListener;
import app.speedtest.ui.StorageCleanerClickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import shared.common.util.helper.ActivityHelper;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class MainActivity extends AppCompatActivity {
    public AdView adView;
    public InterstitialAd interstitialAd;
    /**
     * Updated only for request code 200, which the storage and the location requests both use.
     */
    public boolean permissionGranted = false;
    /**
     * Requested together on API 23 to 29, but only the first one's result is checked in
     * onRequestPermissionsResult.
     */
    public String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CLEAR_APP_CACHE"};
    public String[] locationPermissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * The screen to open once access is granted; each step of the permission flow skips opening
     * while it is null.
     */
    public Intent pendingIntent = null;
    /**
     * The storage chart has two slices, so only the first two colors are used: the first for used,
     * the second for free.
     */
    public int[] chartColors = new int[]{Color.rgb(193, 37, 82), Color.rgb(228, 228, 228), Color.rgb(255, 102, 0), Color.rgb(245, 199, 0), Color.rgb(106, 150, 31), Color.rgb(228, 228, 228)};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._newmain);
        findViewById(R.id.imageView2).setOnClickListener(new SpeedUpClickListener(MainActivity.this));
        findViewById(R.id.imageView50).setOnClickListener(new RamBoosterClickListener(MainActivity.this));
        findViewById(R.id.imageView59).setOnClickListener(new SecurityScanClickListener(MainActivity.this));
        findViewById(R.id.imageView51).setOnClickListener(new PhoneCoolerClickListener(MainActivity.this));
        findViewById(R.id.imageView6).setOnClickListener(new SpeedTestClickListener(MainActivity.this));
        findViewById(R.id.imageView8).setOnClickListener(new SettingsClickListener(MainActivity.this));
        findViewById(R.id.textView121).setOnClickListener(new StorageCleanerClickListener(MainActivity.this));
        findViewById(R.id.imageView7).setOnClickListener(new ChartSignalClickListener(MainActivity.this));
        findViewById(R.id.imageView49).setOnClickListener(new SpeedCheckClickListener(MainActivity.this));
        findViewById(R.id.imageView52).setOnClickListener(new JunkFileClickListener(MainActivity.this));
        findViewById(R.id.imageView60).setOnClickListener(new LargeFileClickListener(MainActivity.this));
        findViewById(R.id.imageView62).setOnClickListener(new DuplicateAudioClickListener(MainActivity.this));
        findViewById(R.id.imageView63).setOnClickListener(new DuplicateVideoClickListener(MainActivity.this));
        findViewById(R.id.imageView64).setOnClickListener(new DuplicateImageClickListener(MainActivity.this));
        findViewById(R.id.imageView65).setOnClickListener(new DuplicateDocClickListener(MainActivity.this));
        findViewById(R.id.imageView66).setOnClickListener(new OtherFileClickListener(MainActivity.this));
        setupStorageChart();
        // The load is asynchronous and MainActivityCallback receives its result; until
        // interstitialAd is set, showAdOrOpen starts pendingIntent directly.
        InterstitialAd.load(MainActivity.this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new MainActivityCallback(MainActivity.this));
        MainActivity.this.adView = new AdView(MainActivity.this);
        DisplayMetrics displayMetrics = ActivityHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The width is passed in dp: screen pixels divided by density, truncated.
        MainActivity.this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MainActivity.this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        MainActivity.this.adView.loadAd(ActivityHelper.prepareAdRequestBuilder(MainActivity.this.adView, "YOUR_BANNER_AD_UNIT_ID").build());
        MainActivity.this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout mAdsContainer = MainActivity.this.findViewById(R.id.re_ads);
                if (mAdsContainer != null) {
                    mAdsContainer.removeAllViews();
                    mAdsContainer.addView(MainActivity.this.adView);
                }
            }
        });
    }

    /**
     * Reads the free and total bytes of the external storage directory, shows used and free sizes
     * as text, and draws a two-slice pie of used against free percent.
     */
    public void setupStorageChart() {
        StatFs memstats = new StatFs(Environment.getExternalStorageDirectory().getPath());
        double internalFree = memstats.getFreeBytes();
        double internalUsed = memstats.getTotalBytes() - internalFree;
        // A second StatFs on the same path supplies the total again for the percent and free-size
        // math.
        double internaltotal = new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes();
        ((TextView) findViewById(R.id.textView15)).setText(formatBytes(internalUsed));
        ((TextView) findViewById(R.id.textView16)).setText(formatBytes(internaltotal - internalUsed));
        // The percent is truncated: 30 GB used of 64 GB gives 46.875, shown as 46%, and free
        // becomes 54, so the slices add up to 100.
        int used = (int) ((100.0d * internalUsed) / internaltotal);
        int free = 100 - used;
        TextView textView = findViewById(R.id.textView18);
        textView.setText(used + "%");
        PieChart mChart = findViewById(R.id.piechart_1);
        // With percent values on, each slice is drawn as a share of the entries' sum, which is 100
        // here.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(0.0f, 0.0f, 0.0f, 0.0f);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setTransparentCircleRadius(61.0f);
        mChart.setHoleColor(Color.parseColor("#ffffff"));
        mChart.setDrawEntryLabels(false);
        mChart.animateY(1000, Easing.EaseInOutCubic);
        mChart.getLegend().setEnabled(false);
        ArrayList<PieEntry> number = new ArrayList<>();
        number.add(new PieEntry(used, "used"));
        number.add(new PieEntry(free, "Free"));
        PieDataSet dataSet = new PieDataSet(number, "");
        dataSet.setSliceSpace(4.0f);
        dataSet.setSelectionShift(4.0f);
        dataSet.setColors(this.chartColors);
        PieData data = new PieData(dataSet);
        Iterator iterator = data.getDataSets().iterator();
        while (iterator.hasNext()) {
            ((BaseDataSet) iterator.next()).setValueTextSize(10.0f);
        }
        iterator = data.getDataSets().iterator();
        while (iterator.hasNext()) {
            ((BaseDataSet) iterator.next()).setDrawValues(false);
        }
        int color = Color.parseColor("#353535");
        iterator = data.getDataSets().iterator();
        while (iterator.hasNext()) {
            BaseDataSet dataset = (BaseDataSet) iterator.next();
            dataset.setValueTextColor(color);
        }
        mChart.setData(data);
    }

    /**
     * Picks the unit from the base-1024 log. 5,368,709,120 bytes gives a ratio of about 3.23, so i
     * is 3 and the result is "5 GB". 1536 gives i of 1 and "1.5 kB". Up to two decimals are kept,
     * with grouping commas.
     */
    public final String formatBytes(double bytes) {
        // Zero or negative sizes return early, since the log is undefined there.
        if (bytes <= 0.0d) {
            return "0 Bytes";
        }
        double K = 1024.0d;
        int i = (int) (Math.log10(bytes) / Math.log10(K));
        return new DecimalFormat("#,##0.##").format(bytes / Math.pow(K, i)) + " " + new String[]{"Bytes", "kB", "MB", "GB", "TB"}[i];
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 is shared by the storage and the location requests, so either answer updates
        // permissionGranted.
        if (requestCode == 200) {
            // Only the first requested permission is checked.
            this.permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
        // For any other request code, the earlier value of permissionGranted decides which branch
        // runs.
        if (!this.permissionGranted) {
            Toast.makeText(this, "Allow permission access!", Toast.LENGTH_SHORT).show();
        } else if (this.pendingIntent != null) {
            try {
                showAdOrOpen();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2296 is the code checkStoragePermission passes with the all-files settings screen; the
        // check runs only on API 30 and up, where isExternalStorageManager exists.
        if (requestCode == 2296 && Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                if (this.pendingIntent != null) {
                    try {
                        showAdOrOpen();
                    } catch (Exception e) {
                    }
                }
            } else {
                Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens ExitApp instead of calling super, so this activity is not finished by the
        // key.
        startActivity(new Intent(getApplicationContext(), ExitApp.class));
    }

    /**
     * Uses request code 200, like the storage request, so a grant here also resumes the
     * pendingIntent flow in onRequestPermissionsResult.
     */
    public void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, this.locationPermissions, 200);
    }

    /**
     * When interstitialAd is set, it is shown and this method does not start pendingIntent.
     */
    public final void showAdOrOpen() {
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            startActivity(this.pendingIntent);
        }
    }

    /**
     * On API 30 and up with all-files access already granted, it opens at once; without that
     * access, it opens the settings screen and onActivityResult continues under code 2296. On 23
     * to 29 it asks at runtime, and onRequestPermissionsResult continues. Below 23 permissions are
     * granted at install, so it goes straight on.
     */
    public final void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                if (Environment.isExternalStorageManager()) {
                    if (this.pendingIntent != null) {
                        showAdOrOpen();
                    }
                    return;
                }
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.addCategory("android.intent.category.DEFAULT");
                // The package URI makes the settings screen open on this app's own entry.
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                startActivityForResult(intent, 2296);
            } catch (Exception e) {
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, this.storagePermissions, 200);
        } else if (this.pendingIntent != null) {
            try {
                showAdOrOpen();
            } catch (Exception e2) {
            }
        }
    }
}
