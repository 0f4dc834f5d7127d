/*
 * Reads the sticky battery broadcast once in onCreate and lists its temperature, level and voltage
 * under a Battery heading through DeviceAdapter. Cool down runs a CoolTask, which shows a wait
 * dialog and kills background apps off the UI thread through NetworkHelper. The task then fades
 * the cooler image out with a FadeOutAnimationListener attached and closes the dialog. coolTask
 * keeps the latest task for onDestroy.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.speedtest.ui.DeviceAdapter;
import app.speedtest.ui.FadeOutAnimationListener;
import app.speedtest.ui.ListItem;
import app.speedtest.ui.NetworkHelper;

import java.util.ArrayList;

/**
 * Shows the battery figures; Cool down kills the background apps and fades the cooler image out.
 */
public class Phone_cooler extends AppCompatActivity {
    /**
     * Null until the first Cool down click. Each click replaces it, so onDestroy only cancels the
     * most recent task.
     */
    public CoolTask coolTask;

    public class CoolTask extends AsyncTask<Void, Void, Void> {
        public AlertDialog dialog = null;

        @Override
        public void onPreExecute() {
            this.dialog = NetworkHelper.showWaitDialog(Phone_cooler.this);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... arg0) {
            NetworkHelper.killBackgroundApps(Phone_cooler.this);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            ImageView cooler = findViewById(R.id.imageView_cooler);
            // Alpha runs from 1 (opaque) to 0 (transparent) over 1000 ms.
            AlphaAnimation animation = new AlphaAnimation(1F, 0F);
            animation.setDuration(1000);
            animation.setAnimationListener(new FadeOutAnimationListener(cooler));
            cooler.startAnimation(animation);
            this.dialog.dismiss();
            super.onPostExecute(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_cooler);
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMain();
            }
        });
        findViewById(R.id.button_cool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coolTask = new CoolTask();
                coolTask.execute();
            }
        });
        // A null receiver registers nothing and just returns the last sticky
        // ACTION_BATTERY_CHANGED intent. The rows are therefore a one-time snapshot that does not
        // update while the screen is open.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        ArrayList<ListItem> items = new ArrayList<>();
        // An empty subtitle makes DeviceAdapter show the title as a red heading.
        items.add(row("Battery", ""));
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, and float division keeps the
        // decimal: 312 becomes "31.2 °C".
        items.add(row("Temperature", battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10F + " \u00B0C"));
        // Scales level to a percent with integer math, multiplying first. For example, level 45 of
        // scale 50 gives 4500 / 50 = 90 %. A missing scale falls back to 100.
        items.add(row("Level", battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100) + " %"));
        // EXTRA_VOLTAGE is in millivolts: 4150 becomes "4.15 V".
        items.add(row("Voltage", battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000F + " V"));
        ((ListView) findViewById(R.id.listview)).setAdapter(new DeviceAdapter(this, items));
    }

    /**
     * Builds one ListItem from a title and subtitle; onCreate uses it for every battery row.
     */
    public static ListItem row(String title, String subtitle) {
        ListItem item = new ListItem();
        item.title = title;
        item.subtitle = subtitle;
        return item;
    }

    @Override
    public void onDestroy() {
        // A task still running is stopped, and its wait dialog closed while its window is there.
        if (coolTask != null) {
            coolTask.cancel(true);
            coolTask.dialog.dismiss();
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
