/*
 * Builds one row per network in the Wi-Fi manager's latest scan results, pairing its SSID with its
 * signal level, and hands the rows to a TextPairAdapter on the screen's list. The back arrow and
 * the system Back key both call goToMain.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.speedtest.ui.NamedValue;
import app.speedtest.ui.TextPairAdapter;

import java.util.ArrayList;

/**
 * Lists the nearby Wi-Fi networks of the last scan with their signal level.
 */
public class ChartSignal extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_signal);
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMain();
            }
        });
        ArrayList<NamedValue> items = new ArrayList<>();
        // getScanResults returns what the system last found; this screen starts no new scan, so
        // the list reflects whatever results are already held.
        for (ScanResult result : ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getScanResults()) {
            // The level is an integer in dBm, so a result with level -55 shows as "-55 dBm".
            items.add(new NamedValue(result.SSID, result.level + " dBm"));
        }
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new TextPairAdapter(this, items));
        // The empty text shows only while the list has no rows.
        listView.setEmptyView(findViewById(R.id.textView_empty));
    }

    @Override
    public void onBackPressed() {
        goToMain();
    }

    /**
     * Starts MainActivity on top without finishing this screen, so it stays in the back stack.
     */
    public void goToMain() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
