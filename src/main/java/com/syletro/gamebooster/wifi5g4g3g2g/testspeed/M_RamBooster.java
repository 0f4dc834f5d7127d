/*
 * Reads total and available memory from ActivityManager and shows the used share as an animated
 * progress bar, a percentage and a used/total size. Boost starts a BoostTask. The task puts up a
 * wait dialog on the UI thread and runs NetworkHelper.killBackgroundApps on a worker thread. It
 * then calls showMemory again and dismisses the dialog. boostTask keeps the latest task so that
 * onDestroy can cancel it.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.speedtest.ui.NetworkHelper;
import app.speedtest.ui.ProgressBarAnimation;

/**
 * Shows how much RAM is used; Boost kills the background apps and shows the figures again.
 */
public class M_RamBooster extends AppCompatActivity {
    /**
     * Null until the first Boost click. Each click replaces it with a new task, so onDestroy only
     * reaches the most recent one.
     */
    public BoostTask boostTask;

    public class BoostTask extends AsyncTask<Void, Void, Void> {
        public AlertDialog dialog = null;

        @Override
        public void onPreExecute() {
            this.dialog = NetworkHelper.showWaitDialog(M_RamBooster.this);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... arg0) {
            NetworkHelper.killBackgroundApps(M_RamBooster.this);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the UI thread after the kill, so the memory figures are read again and
            // redrawn with what was freed.
            showMemory();
            this.dialog.dismiss();
            super.onPostExecute(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m__ram_booster);
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMain();
            }
        });
        findViewById(R.id.button_boost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boostTask = new BoostTask();
                boostTask.execute();
            }
        });
        showMemory();
    }

    public void showMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // Used memory is total minus available. For example, a total of 4,000,000,000 and
        // 1,000,000,000 available gives 3,000,000,000 used.
        long used = memoryInfo.totalMem - memoryInfo.availMem;
        // The multiply comes before the divide so that integer division keeps the percentage. In
        // the example, 300,000,000,000 / 4,000,000,000 = 75. The math is done in long, so the
        // product does not overflow.
        int percent = (int) (used * 100 / memoryInfo.totalMem);
        ProgressBar progressBar = findViewById(R.id.progressBar_ram);
        ProgressBarAnimation animation = new ProgressBarAnimation(progressBar, 0, percent);
        animation.setDuration(1000);
        progressBar.startAnimation(animation);
        ((TextView) findViewById(R.id.textView_percent)).setText(percent + "%");
        ((TextView) findViewById(R.id.textView_size)).setText(JunkFile.formatSize(used) + " / " + JunkFile.formatSize(memoryInfo.totalMem));
    }

    @Override
    public void onDestroy() {
        // A task still running is stopped, and its wait dialog closed while its window is there.
        if (boostTask != null) {
            boostTask.cancel(true);
            boostTask.dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goToMain();
    }

    public void goToMain() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
