/*
 * Finds junk on shared storage in a background scan, tallies it on screen, and deletes what the
 * user ticks. JunkScanTask fills cacheDirs (folders named exactly "cache") and apkFiles off the
 * main thread. When it ends, updateRunnable runs every 400 ms, sizing one entry of each list per
 * tick and adding to the running totals. Once both lists are used up, it hides the progress bar
 * and shows the clean button, or shows the empty message when nothing was found. The clean button
 * runs cleanJunk in the background, which deletes the lists whose boxes are ticked and opens the
 * finish screen.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import shared.common.util.helper.ActivityHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class JunkFile extends AppCompatActivity {
    public TextView currentPathText;
    /**
     * Paths of the folders found by collectCacheDirs; the update loop reads them by cacheIndex and
     * cleanJunk deletes them.
     */
    public ArrayList<String> cacheDirs;
    /**
     * Paths of every file under external storage whose name ends in ".apk", in any letter case.
     */
    public ArrayList<String> apkFiles;
    public Button cleanButton;
    public ProgressBar progressBar;
    /**
     * Next entry of cacheDirs to size; it stops at cacheDirs.size(), which marks the cache pass as
     * done.
     */
    public int cacheIndex = 0;
    /**
     * Delay in milliseconds between ticks of updateRunnable.
     */
    private final int interval = 400;
    public Handler handler;
    public TextView emptyText;
    /**
     * Running byte totals; each tick adds the same amount to totalSize as to cacheSize or apkSize,
     * so totalSize is their sum.
     */
    public double totalSize = 0;
    public double cacheSize = 0;
    public double apkSize = 0;
    public TextView cacheSizeText;
    public TextView apkSizeText;
    public ArrayList<String> appDataDirs;

    /**
     * Next entry of apkFiles to size; it stops at apkFiles.size().
     */
    public int apkIndex = 0;
    public AdView adView;
    /**
     * One counting tick sizes at most one cache folder and one APK, updates the labels, then
     * decides from currentPathText whether counting is finished. With 3 cache folders and 5 APKs,
     * ticks 1 to 5 each take one APK and ticks 1 to 3 also take a folder. Tick 6 finds both lists
     * done, so the result appears about 2 seconds after the first tick.
     */
    @SuppressLint("SetTextI18n")
    public Runnable updateRunnable = new Runnable() {
        @SuppressLint("DefaultLocale")
        @Override
        public void run() {
            // The finally block reposts the tick even when a step throws, so the loop keeps
            // running after the totals are final, until onDestroy removes it.
            try {
                if (cacheIndex < cacheDirs.size()) {
                    String path = cacheDirs.get(cacheIndex);
                    cacheSize += computeSize(new File(path));
                    totalSize += computeSize(new File(path));
                    currentPathText.setText(path + "");
                    // formatSize returns a number and a unit joined by one space, such as "1.5
                    // MB", which is split here across two labels.
                    String[] size = formatSize(totalSize).split(" ");
                    TextView szText = findViewById(R.id.textView30);
                    TextView szUnit = findViewById(R.id.textView31);
                    szText.setText(size[0]);
                    szUnit.setText(size[1]);
                    cacheSizeText.setText(formatSize(cacheSize));
                    cacheIndex++;
                } else if (cacheIndex == cacheDirs.size()) {
                    // An empty path label is the signal, checked below, that the cache pass has
                    // ended; an APK tick in the same run overwrites it.
                    currentPathText.setText("");
                }
                if (apkIndex < apkFiles.size()) {
                    String apkPath = apkFiles.get(apkIndex);
                    String path = apkPath;
                    // Long APK paths are cut to their first 40 characters plus "...", so a
                    // 60-character path shows as 43 characters; cache paths are shown whole.
                    if (path.length() > 40) {
                        path = path.substring(0, 40);
                        path += "...";
                    }
                    apkSize += computeSize(new File(apkPath));
                    totalSize += computeSize(new File(apkPath));
                    currentPathText.setText(path + "");
                    String[] size = formatSize(totalSize).split(" ");
                    TextView szText = findViewById(R.id.textView30);
                    TextView szUnit = findViewById(R.id.textView31);
                    szText.setText(size[0]);
                    szUnit.setText(size[1]);
                    apkSizeText.setText(formatSize(apkSize));
                    apkIndex++;
                }
                // The label is empty only when the cache pass has ended and no APK was handled in
                // this tick, which means both lists are used up.
                if (currentPathText.getText().length() == 0) {
                    progressBar.setVisibility(View.GONE);
                    if (totalSize > 0) {
                        cleanButton.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    cleanButton.setVisibility(View.GONE);
                }
            } finally {
                handler.postDelayed(updateRunnable, interval);
            }
        }
    };

    /**
     * Compute the size of a file or directory.
     */
    public static long computeSize(File file)
    {
        // Adds up file lengths through every level of subfolders; a plain file returns its own
        // length. Any failure, such as a folder whose listing cannot be read, makes that call
        // return 0 instead of throwing.
        try {
            if (file.isDirectory()) {
                long total = 0;
                for (File f : file.listFiles()) {
                    total += computeSize(f);
                }

                return total;
            } else {
                return file.length();
            }
        } catch (Exception e) {  return 0; }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_file);

        emptyText = findViewById(R.id.textView58);
        emptyText.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar4);
        appDataDirs = new ArrayList<>();
        ImageView backBtn = findViewById(R.id.imageButton11);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMain();
            }
        });
        cleanButton = findViewById(R.id.button3);
        // The clean button stays hidden until the update loop has finished counting and found more
        // than 0 bytes.
        cleanButton.setVisibility(View.GONE);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting large folders takes time, so it runs off the UI thread.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    public Void doInBackground(Void... voids) {
                        cleanJunk(JunkFile.this);
                        return null;
                    }
                }.execute();
            }
        });
        currentPathText = findViewById(R.id.textView32);
        cacheSizeText = findViewById(R.id.textView35);
        apkSizeText = findViewById(R.id.textView39);

        cacheDirs = new ArrayList<String>();
        ArrayList<String> obbDirs = new ArrayList<String>();
        apkFiles  = new ArrayList<String>();

        // The scan starts before handler is assigned on the next line. This works because
        // onPostExecute, which first uses handler, runs on the main thread only after onCreate has
        // returned.
        new JunkScanTask().execute();
        handler = new Handler();
//        Banner
        adView = new AdView(this);
        DisplayMetrics outMetrics = ActivityHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to density-independent units for the adaptive
        // banner; for example, 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.loadAd(ActivityHelper.prepareAdRequestBuilder(adView, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX").build());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(){
                // The banner is put into its container only once an ad has loaded, and whatever
                // the container held is removed first.
                RelativeLayout containLayout = findViewById(R.id.re_ads);
                if(containLayout != null){
                    containLayout.removeAllViews();
                    containLayout.addView(adView);
                }
            }

        });
    }

    /**
     * Formats a size in bytes as a readable string.
     * @param size The size in bytes.
     * @return The Formatted file size.
     */
    public static String formatSize(double size)
    {
        // Zero and negative sizes give "0 Bytes", which also keeps Math.log10 away from inputs it
        // cannot take.
        if (size <= 0)
        {
            return "0 Bytes";
        }
        else
        {
            final String[] units = {"Bytes", "kB", "MB", "GB", "TB"};
            // The unit index is the whole part of the base-1024 logarithm. For 1536 bytes,
            // log10(1536)/log10(1024) is about 1.06, so the index is 1 and 1536/1024 formats as
            // "1.5 kB"; 500 bytes gives index 0 and "500 Bytes".
            int unitIndex = (int) (Math.log10(size) / Math.log10(1024));
            return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, unitIndex)) + " " + units[unitIndex];
        }
    }

    // recursively delete everything in a given folder
    public static boolean deleteRecursively(File file)
    {
        // Files inside the folder are deleted directly and subfolders by recursion, so each folder
        // has been emptied before its own delete on the last line.
        if ( (file != null) && file.isDirectory() )
        {
            // Verify each element in the directory
            for (File child : file.listFiles() )
            {
                // If it is not a directory
                if ( child.isDirectory() == false )
                {
                    child.delete() ;
                }
                else // else it is a direcory, so we call the function recursively
                    deleteRecursively(child);
            }
        }
        // Deletes the starting folder itself, or the file when a plain file was passed; only this
        // result is returned, and the results for the children are not checked.
        return file.delete();
    }

    /**
     * Clean the junk files of the smartphone.
     */
    public static void cleanJunk( JunkFile activity)
    {
        // Each list is deleted only when its checkbox is ticked, and the boxes are read at the
        // moment cleaning starts.
        CheckBox cacheFile = activity.findViewById(R.id.checkBox3);
        CheckBox apkFile = activity.findViewById(R.id.checkBox5);
        if (cacheFile.isChecked()) {
            if (activity.cacheDirs.size() > 0) {
                for (int i = 0; i < activity.cacheDirs.size(); i++) {
                    String path = activity.cacheDirs.get(i);
                    File file = new File(path);
                    // A failure on one path is swallowed, so the remaining paths are still
                    // attempted.
                    try {
                        JunkFile.deleteRecursively(file);
                    } catch ( Exception exc) {
                    }
                }
            }
        }

        if (apkFile.isChecked()) {
            if (activity.apkFiles.size() > 0) {
                for (int i = 0; i < activity.apkFiles.size(); i++) {
                    String path = activity.apkFiles.get(i);
                    File file = new File(path);
                    try {
                        JunkFile.deleteRecursively(file);
                    } catch ( Exception exc) {
                    }
                }
            }
        }
        // The finish screen opens whether or not anything was deleted.
        Intent i = new Intent(activity.getApplicationContext(), Finish_Junkfile.class);
        activity.startActivity(i);
    }

    /**
     * Scan the given folder for APK files.
     */
    public void collectApkFiles(File file)
    {
        // Descends into every subfolder; a failure while walking a folder ends the walk of that
        // folder only.
        if (file.isDirectory()) {
            try {
                for (File f : file.listFiles()) {
                    collectApkFiles(f);
                }
            } catch (Exception e) {
            }
        } else {
            // The name test is case-insensitive, so "Game.APK" matches as well as "game.apk".
            if (file.getPath().toLowerCase().endsWith(".apk")) {
                apkFiles.add(file.getPath());
            }
        }
    }

    /**
     * Scan the given folder for cache directories.
     */
    public void collectCacheDirs(File file)
    {
        if (file.isDirectory()) {
            try {
                for (File f : file.listFiles()) {
                    // A matching entry is recorded and not descended into, so nested cache folders
                    // are never counted twice. The name must be "cache" exactly, so a user's file
                    // or folder with the word in its name is kept.
                    if (f.getName().equals("cache")) {
                        cacheDirs.add(f.getPath());
                    } else {
                        collectCacheDirs(f);
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // Reached with a matching name only when the starting path itself is a plain file
            // named "cache", because the loop above never recurses into matching entries.
            if (file.getName().equals("cache")) {
                cacheDirs.add(file.getPath());
            }
        }
    }

    /**
     * Collect the data directories of the launchable installed apps.
     */
    public static void collectAppDataDirs(JunkFile activity)
    {
        PackageManager pm = activity.getPackageManager();
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(0);

        if ((packages != null)&&(packages.size() > 0)) {
            for (ApplicationInfo packageInfo : packages) {
                {
                    // Apps without a launch intent are skipped, so only apps with a launcher entry
                    // have their data folders scanned.
                    if (pm.getLaunchIntentForPackage(packageInfo.packageName) == null) continue;

                    int flags = packageInfo.flags;

                    // Apps whose flags field is 0 are also skipped.
                    if (flags != 0) {
                        try {
                            String ds = packageInfo.dataDir;
                            activity.appDataDirs.add(ds);
                        } catch (Exception exc) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Back opens the main screen instead of the default close.
     */
    @Override
    public void onBackPressed()
    {
        goToMain();
    }

    @Override
    public void onDestroy() {
        if(adView != null){
            adView.destroy();
        }

        // Stops the 400 ms loop, which would otherwise keep reposting itself after the screen is
        // gone.
        try {
            handler.removeCallbacks(updateRunnable);
        } catch ( Exception exc) {

        }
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

    public void goToMain()
    {
        // Opens the main screen on top of this one; this activity is not finished here.
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
    }

    /**
     * Fills cacheDirs and apkFiles off the main thread, then starts the counting loop on the main
     * thread in onPostExecute.
     */
    public class JunkScanTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            // Above API level 29, the cache search covers only the data folders of launchable
            // apps, which are gathered first; on older versions it walks all of external storage.
            if (Build.VERSION.SDK_INT >29) {
                JunkFile.collectAppDataDirs(JunkFile.this);

                for (int i = 0; i < appDataDirs.size(); ++i) {
                    String path = appDataDirs.get(i);

                    collectCacheDirs(new File(path));
                }
            } else {
                collectCacheDirs(Environment.getExternalStorageDirectory());
            }
            // The APK search always walks all of external storage, whatever the API level.
            collectApkFiles(Environment.getExternalStorageDirectory());
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onPostExecute(Void aVoid) {
            // Runs the first tick directly. From then on it reposts itself, so counting starts
            // only after the scan has finished. A destroyed screen starts no loop.
            if (!isDestroyed()) updateRunnable.run();
            super.onPostExecute(aVoid);
        }

    }
}
