/*
 * Shows the installed apps as a checkable list and keeps the user's choice in the "Mycache"
 * preferences under "ListAdd". onCreate reads the saved string into savedSelection. AppLoadTask
 * then builds appList in the background behind a wait dialog, ticks the saved package names, and
 * hands the list to the adapter on the main thread. The add button rebuilds the string from the
 * ticked entries, stores it and opens M_SpeedUp, which the back button and back key also open.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.speedtest.ui.CheckableApp;
import app.speedtest.ui.CheckableAppAdapter;
import app.speedtest.ui.NetworkHelper;
import shared.common.util.helper.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists launchable user-installed apps with checkboxes. The checked apps' package names are saved
 * in preferences for later visits.
 */
public class List_App_Game_Intall extends AppCompatActivity {
    public ArrayList<CheckableApp> appList;
    /**
     * Comma-joined package names of the ticked apps, rebuilt from scratch on each press of the add
     * button.
     */
    public String selectedPackages = "";
    /**
     * Saved package names split on ","; stays null when nothing was saved, including after an
     * earlier save with nothing ticked.
     */
    public String[] savedSelection = null;
    public AdView adView;
    public AppLoadTask appLoadTask;
    /**
     * Runs the slow package-manager queries off the main thread; the dialog opens before them and
     * closes once the list is shown.
     */
    public class AppLoadTask extends AsyncTask<Void, Void, Void> {

        public AlertDialog loadingDialog = null;

        @Override
        public void onPreExecute() {

            // onPreExecute runs on the main thread before doInBackground, so the dialog is up for
            // the whole load.
            loadingDialog = NetworkHelper.showWaitDialog(List_App_Game_Intall.this);
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            // Adds to appList from the background thread; the UI reads the list only in
            // onPostExecute, after this returns.
            loadInstalledApps(List_App_Game_Intall.this);

            return null;
        }

        @Override
        public void onPostExecute(Void none) {

            refreshList(List_App_Game_Intall.this);
            loadingDialog.dismiss();

            super.onPostExecute(none);
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__app__game__intall);

        appList = new ArrayList<CheckableApp>();

        ImageView btnBack= findViewById(R.id.imageView3);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(List_App_Game_Intall.this);
            }
        });

        RelativeLayout add = findViewById(R.id.re_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPackages = "";
                for (int i = 0; i< appList.size(); i++) {
                    CheckableApp app = appList.get(i);
                    if (app.getChecked()) {
                        // Package names are joined with ",". Checking a.b and c.d builds ",a.b,c.d",
                        // and dropping the leading character stores "a.b,c.d".
                        selectedPackages += "," + app.packageName;
                    }
                }
                // Removes the leading comma; with nothing ticked the string stays empty and "" is
                // stored.
                if (selectedPackages.length() > 0)
                    selectedPackages = selectedPackages.substring(1);
                SharedPreferences preferences = getSharedPreferences("Mycache", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("ListAdd", selectedPackages);
                // commit writes synchronously, so the value is stored before the next screen is
                // started.
                editor.commit();
                startSpeedUpActivity();
            }
        });

        // reaload saved selection
        SharedPreferences pref = this.getSharedPreferences("Mycache", MODE_PRIVATE);
        String savedPackages = pref.getString("ListAdd", "");
        // An empty saved string leaves savedSelection null rather than holding one empty entry.
        if (savedPackages.length() > 0) {
            savedSelection = savedPackages.split(",");
        }

        appLoadTask = new List_App_Game_Intall.AppLoadTask();
        appLoadTask.execute();
        //        Banner
        adView = new AdView(this);
        DisplayMetrics outMetrics = ActivityHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.loadAd(ActivityHelper.prepareAdRequestBuilder(adView, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX").build());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(){
                RelativeLayout containLayout = findViewById(R.id.re_ads);
                if(containLayout != null){
                    containLayout.removeAllViews();
                    containLayout.addView(adView);
                }
            }

        });
    }

    /**
     * Traverse all the installed apps on the phone and retreive the applications.
     */
    public static void loadInstalledApps( List_App_Game_Intall activity)
    {
        String appName;
        PackageManager packageManager = activity.getPackageManager();
        List<ApplicationInfo> packages =
                packageManager.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            // Only apps whose APK lies under "/data/app/" and that have a launch intent are
            // listed; apps whose APK lives elsewhere are left out.
            if (packageInfo.sourceDir.startsWith("/data/app/")) {
                if (packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                    Drawable appIcon = null;
                    try {
                        // An icon that fails to load leaves the entry with a null icon instead of
                        // dropping the app.
                        appIcon = packageInfo.loadIcon(packageManager);
                    } catch ( Exception exc) {
                    }
                    appName = packageInfo.loadLabel(packageManager).toString();
                    CheckableApp app = new CheckableApp(false, appIcon, appName);
                    app.packageName = packageInfo.packageName;
                    activity.appList.add(app);
                }
            }
        }

        // With no saved selection, savedSelection is null and this catch absorbs the resulting
        // exception, so every app stays unticked. Otherwise each saved name ticks every entry with
        // that package name.
        try {
            if (activity.savedSelection.length > 0) {
                for (int i = 0; i < activity.savedSelection.length; ++i) {
                    try {
                        // Saved values are package names, so they still match after other apps are
                        // installed or removed. An entry whose app is gone ticks nothing.
                        for (CheckableApp app : activity.appList) {
                            if (app.packageName.equals(activity.savedSelection[i])) app.setChecked(true);
                        }
                    } catch (Exception exc) {}
                }
            }
        } catch ( Exception exc) {

        }
    }

    /**
     * The back icon does the same as the back key.
     */
    public static void onBackClicked( List_App_Game_Intall activity)
    {
        activity.startSpeedUpActivity();
    }

    public static void refreshList(List_App_Game_Intall activity) {
        activity.showAppList();
    }
    @Override
    public void onBackPressed()
    {
        // Back opens M_SpeedUp instead of the default close, and the ticks are not saved.
        this.startSpeedUpActivity();
    }

    @Override
    public void onDestroy() {
        if(adView != null){
            adView.destroy();
        }
        // A load still running is stopped, and its wait dialog closed while its window is there.
        appLoadTask.cancel(true);
        appLoadTask.loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if(adView != null){
            adView.pause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if(adView != null){
            adView.resume();
        }
    }
    public final void startSpeedUpActivity()
    {
        Intent i = new Intent(getApplicationContext(), M_SpeedUp.class);
        startActivity(i);
    }

    public final void showAppList() {
        // A plain ArrayAdapter is set first, so an empty appList still gets an empty list; when
        // there are apps, it is replaced at once by the checkbox adapter.
        ArrayAdapter<CheckableApp> adapter = new ArrayAdapter<CheckableApp>(this,
                android.R.layout.activity_list_item,
                this.appList);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(adapter);
        if (appList.size() > 0) {
            listView.setAdapter(new CheckableAppAdapter(this, appList));
        }
    }
}
