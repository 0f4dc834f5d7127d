/*
 * Measures two cleanable areas in a SizeTask behind a wait dialog and puts their sizes on the two
 * checkboxes as labels. Both checkbox listeners share one StorageSizeState that points back to
 * this activity. Clean runs clean on a worker thread, which deletes whichever options are ticked
 * and then starts Finish_Junkfile. The back arrow and the system Back key go to MainActivity.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.speedtest.ui.NetworkHelper;
import app.speedtest.ui.StorageOptionOneListener;
import app.speedtest.ui.StorageOptionTwoListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Two options with their sizes: option one the cache folders of Android/data/* on external
 * storage, option two DCIM/.thumbnails. Clean deletes the ticked ones and opens Finish_Junkfile.
 */
public class StorageCleaner extends AppCompatActivity {
    /**
     * Sum, in bytes, of every app's cache folder. It is written on the worker thread in
     * doInBackground and read back in onPostExecute.
     */
    public double optionOneBytes;
    /**
     * Size of the thumbnails folder. It is assigned, not added to, in doInBackground.
     */
    public double optionTwoBytes;
    public TextView sizeText;
    public CheckBox optionOne;
    public CheckBox optionTwo;
    public SizeTask sizeTask;

    /**
     * Passed to both checkbox listeners, which share the owner reference and the selectedSize
     * total. No code in this class reads selectedSize.
     */
    public static class StorageSizeState {
        public StorageCleaner owner;
        public double selectedSize;
    }

    public class SizeTask extends AsyncTask<Void, Void, Void> {
        public AlertDialog dialog;

        @Override
        public void onPreExecute() {
            dialog = NetworkHelper.showWaitDialog(StorageCleaner.this);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Adds one JunkFile.computeSize result per app folder; for example, caches of 2 MB and
            // 3 MB add up to 5 MB.
            for (File dir : cacheFolders()) {
                optionOneBytes += JunkFile.computeSize(dir);
            }
            optionTwoBytes = JunkFile.computeSize(thumbnailFolder());
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Labels are filled only here, so they stay as laid out until the scan finishes.
            optionOne.setText(formatSize(optionOneBytes));
            optionTwo.setText(formatSize(optionTwoBytes));
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_cleaner);
        sizeText = findViewById(R.id.textView_selected_size);
        optionOne = findViewById(R.id.checkBox_cache);
        optionTwo = findViewById(R.id.checkBox_thumbnails);
        StorageSizeState state = new StorageSizeState();
        state.owner = this;
        optionOne.setOnCheckedChangeListener(new StorageOptionOneListener(state));
        optionTwo.setOnCheckedChangeListener(new StorageOptionTwoListener(state));
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMain();
            }
        });
        findViewById(R.id.button_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting large folders takes time, so it runs off the UI thread.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    public Void doInBackground(Void... voids) {
                        clean();
                        return null;
                    }
                }.execute();
            }
        });
        // Sizes are measured once per onCreate. onDestroy relies on this task and its dialog
        // already existing.
        sizeTask = new SizeTask();
        sizeTask.execute();
    }

    @Override
    public void onDestroy() {
        // A task still running is stopped, and its wait dialog closed while its window is there.
        sizeTask.cancel(true);
        sizeTask.dialog.dismiss();
        super.onDestroy();
    }

    public static String formatSize(double size) {
        return JunkFile.formatSize(size);
    }

    public static ArrayList<File> cacheFolders() {
        ArrayList<File> dirs = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable. In that case the
        // returned list is empty.
        File[] apps = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
        if (apps != null) {
            for (File app : apps) {
                // Adds a path for every entry, whether or not a cache folder exists there; for
                // example, Android/data/x gives Android/data/x/cache.
                dirs.add(new File(app, "cache"));
            }
        }
        return dirs;
    }

    public static File thumbnailFolder() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/.thumbnails");
    }

    public void clean() {
        // The checkboxes are read when clean runs on the worker thread. With neither box ticked
        // nothing is deleted, but Finish_Junkfile still opens.
        if (optionOne.isChecked()) {
            for (File dir : cacheFolders()) {
                JunkFile.deleteRecursively(dir);
            }
        }
        if (optionTwo.isChecked()) {
            JunkFile.deleteRecursively(thumbnailFolder());
        }
        startActivity(new Intent(getApplicationContext(), Finish_Junkfile.class));
    }

    @Override
    public void onBackPressed() {
        goToMain();
    }

    public void goToMain() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
