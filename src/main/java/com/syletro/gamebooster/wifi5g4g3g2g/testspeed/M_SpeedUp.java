/*
 * Shows a grid of the apps whose package names are saved under the ListAdd key, and launches a
 * tapped one after a timed progress dialog. onCreate reads the comma-separated list from the
 * "Mycache" preferences into savedPackages and starts LoadAppsTask. That task's background step,
 * loadApps, fills appList, and its UI-thread step, setupGrid, binds the grid. Tapping a tile
 * stores its index and package in selectedIndex and selectedPackage, then runs LaunchAppTask,
 * which animates the dialog, calls NetworkHelper.killBackgroundApps, waits and starts the chosen
 * app. A banner ad is loaded alongside and follows the activity's pause, resume and destroy calls.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.speedtest.ui.AppGridAdapter;
import app.speedtest.ui.AppInfo;
import app.speedtest.ui.NetworkHelper;
import app.speedtest.ui.SpeedUpBackListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import shared.common.util.helper.ActivityHelper;

import com.github.lzyzsd.circleprogress.ArcProgress;

import java.util.ArrayList;
import java.util.Iterator;

public class M_SpeedUp extends AppCompatActivity {
    public AdView adView;
    public GridView gridView;
    /**
     * Stays null when nothing is saved under ListAdd; loadApps then reaches its outer catch, so
     * appList holds only the Add tile.
     */
    public String[] savedPackages = null;
    /**
     * Filled on the background thread by loadApps, then read on the UI thread by setupGrid and the
     * tile listener; once loadApps returns, its last element is the Add tile.
     */
    public ArrayList<AppInfo> appList;
    public TextView emptyView;
    /**
     * Set by the tile listener before LaunchAppTask runs; onPreExecute uses it to pick the app
     * name shown in the dialog.
     */
    public int selectedIndex;
    /**
     * onCreate sets it to this app's own package, and a tile tap replaces it with the tapped app's
     * package before LaunchAppTask starts it.
     */
    public String selectedPackage = "";
    public LoadAppsTask loadAppsTask;
    public LaunchAppTask launchAppTask;

    /**
     * Drives an ArcProgress from startValue to endValue in step with interpolatedTime; with 0 to
     * 100, an interpolatedTime of 0.5 sets 50.
     */
    public static class ArcProgressAnimation extends Animation {
        public float endValue;
        public ArcProgress progressView;
        public float startValue;

        public ArcProgressAnimation(ArcProgress progress, float startValue, float endValue) {
            this.progressView = progress;
            this.startValue = startValue;
            this.endValue = endValue;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            float value = this.startValue + (this.endValue - this.startValue) * interpolatedTime;
            // The cast truncates, so 99.9 shows as 99 until the final frame gives 100.
            this.progressView.setProgress((int) value);
        }
    }

    /**
     * Shows a wait dialog, builds appList off the UI thread, then binds the grid on the UI thread;
     * setupGrid runs after loadApps because it reads the finished list.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        /**
         * onDestroy dismisses this dialog, so it is assigned in onPreExecute, before any
         * background work starts.
         */
        public AlertDialog alertDialog = null;

        public LoadAppsTask() {
        }

        @Override
        public void onPreExecute() {
            this.alertDialog = NetworkHelper.showWaitDialog(M_SpeedUp.this);
            this.alertDialog.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... arg0) {
            M_SpeedUp.this.loadApps();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The grid is bound here rather than in doInBackground because views may only be
            // touched on the UI thread.
            M_SpeedUp.this.setupGrid();
            this.alertDialog.dismiss();
            super.onPostExecute(result);
        }
    }

    public class LaunchAppTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog = null;

        public LaunchAppTask() {
        }

        @Override
        public void onPreExecute() {
            // Reads appList at selectedIndex, which the tile listener sets just before execute.
            String message = M_SpeedUp.this.appList.get(M_SpeedUp.this.selectedIndex).name + " ";
            ProgressDialog dialog = new ProgressDialog(M_SpeedUp.this);
            // The dialog is shown before setContentView, so dialog_progress replaces the layout
            // the dialog sets up on its first show.
            dialog.show();
            if (dialog.getWindow() != null) {
                // A transparent background leaves only the custom layout visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setContentView(R.layout.dialog_progress);
            dialog.setIndeterminate(true);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            TextView textView = dialog.findViewById(R.id.textView52);
            textView.setText(message);
            ArcProgress progressWheel = dialog.findViewById(R.id.arc_progress1);
            // The wheel fills from 0 to 100 in 3000 ms, which is less than the 3500 ms pause in
            // doInBackground, so it is full before the app is started.
            M_SpeedUp.ArcProgressAnimation animation = new M_SpeedUp.ArcProgressAnimation(progressWheel, 0.0f, 100.0f);
            animation.setDuration(3000);
            progressWheel.startAnimation(animation);
            this.progressDialog = dialog;
            this.progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... arg0) {
            NetworkHelper.killBackgroundApps(M_SpeedUp.this.getApplicationContext());
            try {
                // Keeps the dialog up for at least 3.5 s after the call above; an interrupt ends
                // the pause early, and the catch lets the task go on.
                Thread.sleep(3500);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            Context context = M_SpeedUp.this.getApplicationContext();
            String packageName = M_SpeedUp.this.selectedPackage;
            PackageManager packageManager = context.getPackageManager();
            try {
                // getLaunchIntentForPackage returns null for a package with no launcher entry; the
                // catch then swallows the failure, and only the dialog is dismissed.
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                intent.addCategory("android.intent.category.LAUNCHER");
                context.startActivity(intent);
            } catch (Exception e) {
            }
            this.progressDialog.dismiss();
            super.onPostExecute(result);
        }
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity instead of calling super, so the back key does not finish this
        // activity.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m__speed_up);
        this.emptyView = findViewById(R.id.textView13);
        SharedPreferences prefs = getSharedPreferences("Mycache", MODE_PRIVATE);
        // Comma-separated package names of the picked apps. For example, "a.b,c.d" splits to
        // ["a.b","c.d"].
        String listAdd = prefs.getString("ListAdd", "");
        if (listAdd.length() > 0) {
            this.savedPackages = listAdd.split(",");
        }
        this.gridView = findViewById(R.id.gr_list);
        this.appList = new ArrayList<>();
        this.selectedPackage = getApplication().getPackageName();
        findViewById(R.id.imageView9).setOnClickListener(new SpeedUpBackListener(M_SpeedUp.this));
        this.loadAppsTask = new LoadAppsTask();
        this.loadAppsTask.execute();
        this.adView = new AdView(this);
        DisplayMetrics displayMetrics = ActivityHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Banner width is the screen width in dp, for example 1080 px at density 2.75 gives 392
        // after truncating 392.7.
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        this.adView.loadAd(ActivityHelper.prepareAdRequestBuilder(this.adView, "YOUR_BANNER_AD_UNIT_ID").build());
        // The banner is moved into re_ads only when a load succeeds, replacing whatever that
        // container held.
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout mAdsContainer = M_SpeedUp.this.findViewById(R.id.re_ads);
                if (mAdsContainer != null) {
                    mAdsContainer.removeAllViews();
                    mAdsContainer.addView(M_SpeedUp.this.adView);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        // A task still running is stopped, and its wait dialog closed while its window is there.
        this.loadAppsTask.cancel(true);
        this.loadAppsTask.alertDialog.dismiss();
        // launchAppTask stays null until a tile is tapped, so it is checked before use.
        if (this.launchAppTask != null) {
            this.launchAppTask.cancel(true);
            this.launchAppTask.progressDialog.dismiss();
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
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    public final void goToMain() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    public static void callGoToMain(M_SpeedUp speedUp) {
        speedUp.goToMain();
    }

    /**
     * A plain ArrayAdapter is set first only to count items. When there are any, AppGridAdapter
     * replaces it and the tiles become clickable; otherwise emptyView is shown. Because loadApps
     * always appends the Add tile, a finished load gives a count of at least one.
     */
    public final void setupGrid() {
        ArrayAdapter<AppInfo> adapter = new ArrayAdapter<>(this, android.R.layout.activity_list_item, this.appList);
        this.gridView.setAdapter(adapter);
        if (adapter.getCount() > 0) {
            this.gridView.setAdapter(new AppGridAdapter(this, this.appList));
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The last tile is the "Add" entry that opens the app picker
                    if (position < M_SpeedUp.this.appList.size() - 1) {
                        M_SpeedUp.this.selectedIndex = position;
                        // loadApps matches description against saved package names, so it holds
                        // the package to launch.
                        M_SpeedUp.this.selectedPackage = M_SpeedUp.this.appList.get(M_SpeedUp.this.selectedIndex).description;
                        M_SpeedUp.this.launchAppTask = new LaunchAppTask();
                        M_SpeedUp.this.launchAppTask.execute();
                        return;
                    }
                    // Only the last position reaches here: with two saved apps plus Add, the size
                    // is 3, so positions 0 and 1 launch apps and position 2 opens
                    // List_App_Game_Intall.
                    M_SpeedUp.this.startActivity(new Intent(M_SpeedUp.this.getApplicationContext(), List_App_Game_Intall.class));
                }
            });
            return;
        }
        this.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on LoadAppsTask's background thread. It first gathers every launchable app under
     * /data/app/ into tmp. It then appends to appList each tmp entry whose package matches a saved
     * name, in savedPackages order, and finally the Add tile.
     */
    public final void loadApps() {
        ArrayList<AppInfo> tmp = new ArrayList<>();
        PackageManager pm = getPackageManager();
        // Flag 0 asks for the basic ApplicationInfo with no extra data.
        Iterator<ApplicationInfo> iterator = pm.getInstalledApplications(0).iterator();
        while (iterator.hasNext()) {
            ApplicationInfo ai = iterator.next();
            // Keeps apps whose APK lies under /data/app/ and that have a launcher entry.
            if (ai.sourceDir.startsWith("/data/app/") && pm.getLaunchIntentForPackage(ai.packageName) != null) {
                Drawable icon = null;
                try {
                    // An icon that fails to load leaves null in the AppInfo instead of dropping
                    // the app.
                    icon = ai.loadIcon(pm);
                } catch (Exception e) {
                }
                tmp.add(new AppInfo(icon, ai.loadLabel(pm).toString(), ai.packageName));
            }
        }
        // Saved entries are package names of installed apps
        try {
            // The order follows savedPackages, not the install list: a saved "c.d,a.b" lists c.d
            // before a.b.
            if (this.savedPackages.length > 0) {
                for (int idx = 0; idx < this.savedPackages.length; idx++) {
                    try {
                        // An entry whose app is no longer installed adds nothing. A duplicate
                        // entry adds the same app twice.
                        for (AppInfo app : tmp) {
                            if (app.description.equals(this.savedPackages[idx])) this.appList.add(app);
                        }
                    } catch (Exception e2) {
                    }
                }
            }
        } catch (Exception e3) {
        }
        // The Add tile has an empty package and comes last, which the tile listener's position
        // check relies on.
        this.appList.add(new AppInfo(getResources().getDrawable(R.drawable.i_addnew), "Add", ""));
    }
}
