/*
 * Asks ConnectivityManager for the active network and fills a SpeedCheckAdapter list from it. With
 * no active network, a toast says so and the list stays empty. On Wi-Fi, the connection info
 * supplies the SSID, link speed, RSSI, frequency and IP address rows. Any other network type gets
 * a single row holding its subtype name.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.speedtest.ui.NamedValue;
import app.speedtest.ui.SpeedCheckAdapter;

import java.util.ArrayList;

/**
 * Shows the active connection: the Wi-Fi figures, or the mobile network's subtype.
 */
public class SpeedCHeck extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_check);
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMain();
            }
        });
        ArrayList<NamedValue> items = new ArrayList<>();
        // getActiveNetworkInfo returns null when there is no default network, which leads to the
        // toast branch below.
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null) {
            Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiInfo wifiInfo = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo();
            // getSSID usually returns the name wrapped in double quotes, and it is shown exactly
            // as returned.
            items.add(new NamedValue("SSID", wifiInfo.getSSID()));
            // getLinkSpeed is already in Mbps, so 72 shows as "72 Mbps".
            items.add(new NamedValue("Link speed", wifiInfo.getLinkSpeed() + " Mbps"));
            items.add(new NamedValue("Signal", wifiInfo.getRssi() + " dBm"));
            items.add(new NamedValue("Frequency", wifiInfo.getFrequency() + " MHz"));
            // getIpAddress holds the address lowest byte first; formatIpAddress writes it dotted.
            items.add(new NamedValue("IP address", Formatter.formatIpAddress(wifiInfo.getIpAddress())));
        } else {
            // Every non-Wi-Fi type lands here under the Mobile network title; for example, an LTE
            // link shows "LTE".
            items.add(new NamedValue("Mobile network", info.getSubtypeName()));
        }
        ((ListView) findViewById(R.id.listview)).setAdapter(new SpeedCheckAdapter(this, items));
    }

    @Override
    public void onBackPressed() {
        goToMain();
    }

    public void goToMain() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
