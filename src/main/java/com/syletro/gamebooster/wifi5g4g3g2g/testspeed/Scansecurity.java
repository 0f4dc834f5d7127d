/*
 * Lists launchable installed apps that have any ApplicationInfo flag set, and opens the system
 * app-details settings page for the one tapped. onCreate starts ScanTask, which shows a wait
 * dialog, fills appInfos through loadAppInfos on a background thread, and pauses three seconds. It
 * then binds the list with showAppList on the UI thread and closes the dialog. A banner ad is
 * loaded in onCreate and is paused, resumed and destroyed with the activity.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.speedtest.ui.InstalledApp;
import app.speedtest.ui.InstallAppAdapter;
import app.speedtest.ui.NetworkHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import shared.common.util.helper.ActivityHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Scansecurity extends AppCompatActivity {
    /**
     * Written by loadAppInfos in the background and read by showAppList and the item listener
     * after the task finishes.
     */
    public ArrayList<InstalledApp> appInfos;
    public AdView adView;
    public ScanTask scanTask;

    class HomeClickListener implements View.OnClickListener {
        HomeClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Starts MainActivity without finishing this screen.
            Scansecurity.this.startActivity(new Intent(Scansecurity.this.getApplicationContext(), MainActivity.class));
        }
    }

    class BannerAdListener extends AdListener {
        BannerAdListener() {
        }

        @Override
        public void onAdLoaded() {
            // The banner is moved into re_ads only after it loads, replacing that container's
            // earlier children.
            RelativeLayout mAdsContainer = Scansecurity.this.findViewById(R.id.re_ads);
            if (mAdsContainer != null) {
                mAdsContainer.removeAllViews();
                mAdsContainer.addView(Scansecurity.this.adView);
            }
        }
    }

    public class ScanTask extends AsyncTask<Void, Void, Void> {
        /**
         * onDestroy dismisses this dialog, so it is assigned in onPreExecute, before the
         * background work.
         */
        public AlertDialog dialog = null;

        public ScanTask() {
        }

        @Override
        public void onPreExecute() {
            this.dialog = NetworkHelper.showWaitDialog(Scansecurity.this);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... arg0) {
            Scansecurity.this.loadAppInfos();
            try {
                // The fixed pause keeps the wait dialog up for at least three seconds, even when
                // the scan finishes sooner.
                Thread.sleep(3000);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            Scansecurity.this.showAppList();
            this.dialog.dismiss();
            super.onPostExecute(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scansecurity);
        this.appInfos = new ArrayList<>();
        scanTask = new ScanTask();
        scanTask.execute();
        findViewById(R.id.imageView26).setOnClickListener(new HomeClickListener());
        this.adView = new AdView(this);
        DisplayMetrics displayMetrics = ActivityHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        this.adView.loadAd(ActivityHelper.prepareAdRequestBuilder(this.adView, "YOUR_BANNER_AD_UNIT_ID").build());
        this.adView.setAdListener(new BannerAdListener());
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        // A scan still running is stopped, and its wait dialog closed while its window is there.
        this.scanTask.cancel(true);
        this.scanTask.dialog.dismiss();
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
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    public final void showAppList() {
        ArrayAdapter<InstalledApp> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item, this.appInfos);
        ListView lView = findViewById(R.id.listview);
        // The plain ArrayAdapter only counts entries; when there are none, the list keeps it and
        // no click listener is set.
        lView.setAdapter(adapter);
        if (adapter.getCount() > 0) {
            lView.setAdapter(new InstallAppAdapter(getApplicationContext(), this.appInfos));
            lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int idx, long id) {
                    Intent appInfoIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    appInfoIntent.addCategory("android.intent.category.DEFAULT");
                    // title holds the package name set in loadAppInfos, which the settings screen
                    // reads from the package URI.
                    appInfoIntent.setData(Uri.parse("package:" + Scansecurity.this.appInfos.get(idx).title));
                    Scansecurity.this.startActivity(appInfoIntent);
                }
            });
        }
    }

    public final void loadAppInfos() {
        // A failure while querying leaves appInfos with whatever was added before it.
        try {
            PackageManager pm = getPackageManager();
            List<ApplicationInfo> packs = pm.getInstalledApplications(0);
            if (packs != null && packs.size() > 0) {
                Iterator<ApplicationInfo> iterator = packs.iterator();
                while (iterator.hasNext()) {
                    ApplicationInfo p = iterator.next();
                    // Keeps apps that have a launcher entry and at least one set flag bit.
                    if (pm.getLaunchIntentForPackage(p.packageName) != null && p.flags != 0) {
                        // An app whose icon or label fails to load is skipped instead of being
                        // added with missing fields.
                        try {
                            Drawable icon = p.loadIcon(pm);
                            String appName = p.loadLabel(pm).toString();
                            String packageName = p.packageName;
                            InstalledApp appInfo = new InstalledApp();
                            appInfo.subtitle = appName;
                            appInfo.icon = icon;
                            appInfo.title = packageName;
                            this.appInfos.add(appInfo);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e2) {
        }
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity instead of calling super, so the back key does not finish this
        // screen.
        startActivity(new Intent(getApplication(), MainActivity.class));
    }
}
