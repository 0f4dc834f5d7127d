/*
 * Starts the Mobile Ads SDK and requests an interstitial, then opens MainActivity after a fixed
 * 2000 ms delay. The ad and nextIntent fields are shared with SplashCallback and SplashListener,
 * which both receive this activity.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.speedtest.ui.SplashCallback;
import app.speedtest.ui.SplashListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Launcher screen. Loads the interstitial, then after a short delay opens MainActivity through it.
 */
public class Splash extends AppCompatActivity {
    public InterstitialAd ad;
    public Intent nextIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MobileAds.initialize(this, new SplashListener(this));
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new SplashCallback(this));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nextIntent = new Intent(getApplicationContext(), MainActivity.class);
                // If ad is still null after 2000 ms, for instance because the load is slow or
                // failed, MainActivity starts directly. Otherwise this method only shows the ad
                // and does not start nextIntent itself.
                if (ad != null) {
                    ad.show(Splash.this);
                } else {
                    startActivity(nextIntent);
                }
                // Runs in both branches, so Splash leaves the back stack whether or not an ad is
                // shown.
                finish();
            }
        }, 2000);
    }
}
