/*
 * Backs a settings screen that switches Wi-Fi, shows a launcher notification, opens store pages,
 * shares the app link and saves a small Wi-Fi schedule. Schedule times and check-box flags live as
 * strings in the private "Mycache" preferences, written through putPref by the click and
 * time-picker handlers and read back through getPref. onCreate restores the views from those
 * preferences and starts pollTask, which reruns every pollDelay ms on handler. Each tick calls
 * checkScheduledTimes to switch Wi-Fi at the saved on and off minutes, then checkScreenState to
 * react to the lock screen. onDestroy removes the pending tick, and the ad banner follows the
 * pause, resume and destroy callbacks.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import shared.common.util.helper.ActivityHelper;

import java.util.Calendar;

/**
 * One activity owns the UI, the preferences access and the polling loop, so every callback reads
 * and writes the fields below on the main thread.
 */
public class Setting extends AppCompatActivity {

    /**
     * Shared by showNotification and cancelNotification; a second show with the same id replaces
     * the first notification instead of adding another.
     */
    public int notificationId = 0;
    public Switch notifySwitch;
    public Switch wifiSwitch;

    //alarm code
    public CheckBox unlockBox, wifiOnBox, screenOffBox, wifiOffBox;
    /**
     * Poll interval in ms. checkScheduledTimes only acts during seconds 0 and 1 of a minute, so an
     * interval of 2000 ms or more could step over both.
     */
    public long pollDelay = 1000L;
    public Handler handler;
    /**
     * Hour and minute parsed from the saved "H:mm" strings; the picker click handlers reload them
     * from preferences before opening a dialog, so the dialog starts at the saved time.
     */
    public int onHour, offHour, onMinute, offMinute;
    public TextView timeOnView, timeOffView;

    // save setting pref
    public String onTimeKey = "TIME_ON";
    public String offTimeKey = "TIME_OFF";
    public String unlockKey = "STATIC_UNLOCK";
    public String screenOffKey = "STATIC_SCREEN_OFF";
    /**
     * Preference key for the wifiOnBox flag; its value is "1" when checked and "0" when unchecked.
     */
    public String wifiOnKey = "HENGIOBAT";
    public String wifiOffKey = "HENGIOTAT";
    public AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        //notification ongoing
        notifySwitch = findViewById(R.id.switch1);
        wifiSwitch = findViewById(R.id.switch2);

        notifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    showNotification();
                }else {
                    cancelNotification();
                }
            }
        });

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The switch is set from the current Wi-Fi state before its listener is attached below, so
        // this restore does not call enableWifi or disableWifi.
        if(wifiManager.isWifiEnabled()) {
            wifiSwitch.setChecked(true);
        }else {
            wifiSwitch.setChecked(false);
        }

        wifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    enableWifi();
                }else {
                    disableWifi();
                }
            }
        });

        findViewById(R.id.re_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRatePage();
            }
        });
        findViewById(R.id.re_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        findViewById(R.id.re_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeveloperPage();
            }
        });


        findViewById(R.id.imageView17).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
            }
        });


        //start alarm code;
         unlockBox = findViewById(R.id.checkBox);
         wifiOnBox = findViewById(R.id.checkBox2);
         screenOffBox = findViewById(R.id.checkBox3);
         wifiOffBox = findViewById(R.id.checkBox4);

        timeOnView = findViewById(R.id.tv_time_everyday);
        timeOffView = findViewById(R.id.textView26);
        // set local vars from prefs
        String savedTimeOn;
        // getPref returns "" for a missing key, so an unsaved on-time falls back to "6:00".
        if(!getPref(onTimeKey).isEmpty()){
            savedTimeOn = getPref(onTimeKey);
        }else {
            savedTimeOn = "6:00";
        }
        // Saved values have the form "H:mm" as written by onTimeSet, e.g. "7:05" splits into ["7",
        // "05"], giving hour 7 and minute 5.
        String[] p = savedTimeOn.split(":");
        onHour = Integer.valueOf(p[0]);
        onMinute = Integer.valueOf(p[1]);
        timeOnView.setText(savedTimeOn);

        String savedTimeOff;
        if(!getPref(offTimeKey).isEmpty()){
            savedTimeOff = getPref(offTimeKey);
        }else {
            savedTimeOff = "8:00";
        }
        String[] p2 = savedTimeOff.split(":");
        offHour = Integer.valueOf(p2[0]);
        offMinute = Integer.valueOf(p2[1]);
        timeOffView.setText(savedTimeOff);

        // Only the exact string "1" checks the box; a missing key ("") or "0" leaves it unchecked.
        String savedUnlockBool = getPref(unlockKey);
        if(savedUnlockBool.equals("1")){
            unlockBox.setChecked(true);
        }else {
            unlockBox.setChecked(false);
        }

        // An OnClickListener fires only on user taps, so the setChecked calls above and in the row
        // handlers do not save through here; those handlers save the flag themselves.
        unlockBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(unlockBox.isChecked()){
                    putPref(unlockKey,"1");
                }else {
                    putPref(unlockKey,"0");
                }
            }
        });

        String savedWifiOnBool = getPref(wifiOnKey);
        if(savedWifiOnBool.equals("1")){
            wifiOnBox.setChecked(true);
        }else {
            wifiOnBox.setChecked(false);
        }

        wifiOnBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wifiOnBox.isChecked()){
                    putPref(wifiOnKey,"1");
                }else {
                    putPref(wifiOnKey,"0");
                }
            }
        });

        String savedScreenOffBool = getPref(screenOffKey);
        if(savedScreenOffBool.equals("1")){
            screenOffBox.setChecked(true);
        }else {
            screenOffBox.setChecked(false);
        }

        screenOffBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(screenOffBox.isChecked()){
                    putPref(screenOffKey,"1");
                }else {
                    putPref(screenOffKey,"0");
                }
            }
        });

        String savedWifiOffBool = getPref(wifiOffKey);
        if(savedWifiOffBool.equals("1")){
            wifiOffBox.setChecked(true);
        }else {
            wifiOffBox.setChecked(false);
        }

        wifiOffBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(wifiOffBox.isChecked()){
                    putPref(wifiOffKey,"1");
                }else {
                    putPref(wifiOffKey,"0");
                }

            }
        });



        // Must be assigned before startPolling, because pollTask's finally block posts to handler
        // and would throw on a null handler.
        handler = new Handler();

        // Runs the first tick right away on the calling thread; later ticks come from handler.
        startPolling();

        findViewById(R.id.re_device_unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the whole row flips the box by hand; setChecked does not trigger the
                // box's OnClickListener, so the new flag is stored here as well.
                if(unlockBox.isChecked()){
                    unlockBox.setChecked(false);
                    putPref(unlockKey,"0");
                }else {
                    unlockBox.setChecked(true);
                    putPref(unlockKey,"1");
                }

            }
        });

        findViewById(R.id.show_analogclock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reloads the saved on-time so the dialog opens at the last value even if the
                // fields were changed elsewhere.
                String timePref;
                if(!getPref(onTimeKey).isEmpty()){
                    timePref = getPref(onTimeKey);
                }else {
                    timePref = "6:00";
                }
                String[] p = timePref.split(":");
                onHour = Integer.valueOf(p[0]);
                onMinute = Integer.valueOf(p[1]);

                TimePickerDialog mTimePicker;
                // The final true argument selects 24-hour mode, so selectedHour is in 0 to 23 and
                // matches the Calendar hour compared in checkScheduledTimes.
                mTimePicker = new TimePickerDialog(Setting.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Pads only the minute: hour 7 and minute 5 become "7:05", while the hour
                        // stays unpadded, which keeps the split and Integer.valueOf parsing in
                        // step.
                        String min=selectedMinute+"";
                        if(selectedMinute<10){
                            min = "0"+selectedMinute;
                        }
                        timeOnView.setText( selectedHour + ":" + min +"");
                        putPref(onTimeKey, String.valueOf(selectedHour)+":"+min);
                    }
                }, onHour, onMinute, true);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        // Row tap for the screenOffBox flag, toggled and saved the same way as the unlock row.
        findViewById(R.id.screenOFF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(screenOffBox.isChecked()){
                    screenOffBox.setChecked(false);
                    putPref(screenOffKey,"0");
                }else {
                    screenOffBox.setChecked(true);
                    putPref(screenOffKey,"1");
                }


            }
        });
        // Row tap opens the off-time picker; it mirrors the on-time handler but uses offTimeKey
        // and the "8:00" default.
        findViewById(R.id.wifioff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String timePref;
                if(!getPref(offTimeKey).isEmpty()){
                    timePref = getPref(offTimeKey);
                }else {
                    timePref = "8:00";
                }
                String[] p = timePref.split(":");
                offHour = Integer.valueOf(p[0]);
                offMinute = Integer.valueOf(p[1]);

                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(Setting.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        String min=selectedMinute+"";
                        if(selectedMinute<10){
                            min = "0"+selectedMinute;
                        }
                        timeOffView.setText( selectedHour + ":" + min +"");
                        putPref(offTimeKey, String.valueOf(selectedHour)+":"+min);
                    }
                }, offHour, offMinute, true);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
        adView = new AdView(this);
        DisplayMetrics metrics = ActivityHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Adaptive banner width is given in dp: for example 1080 px at density 3.0 gives 360.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels/metrics.density)));
        AdRequest.Builder builder = ActivityHelper.prepareAdRequestBuilder(adView, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest request = builder.build();
        adView.loadAd(request);
        // The banner is added to the layout only once an ad has loaded; removeAllViews clears
        // anything already in the container, and the null check covers a layout without re_ads.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout container =  findViewById(R.id.re_ads);
                if (container != null){
                    container.removeAllViews();
                    container.addView(adView);
                }
            }
        });

    }

    public void showNotification(){
        Intent intent = new Intent(Setting.this,MainActivity.class);
        // Adds MainActivity's declared parent stack ahead of the intent, so Back from the opened
        // activity follows that stack.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(Setting.this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each call.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later require a channel for a notification to be posted, so the channel
        // is created before building.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

// The id of the channel.
            String id = "my_channel_01";

// The user-visible name of the channel.
            CharSequence name = "Alex";
// The user-visible description of the channel.
            String description = "this is notific";

            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(id, name, importance);

// Configure the notification channel.
            mChannel.setDescription(description);

            mChannel.setLightColor(Color.CYAN);
            mChannel.canShowBadge();
            mChannel.setShowBadge(true);
            // Creating a channel whose id already exists updates its name and description but does
            // not change its importance, so repeated calls are harmless.
            mNotificationManager.createNotificationChannel(mChannel);

            Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext(), id)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText("Click here to open app !");
            notificationBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotifyMgr.notify(notificationId, notificationBuilder.build());
        } else {
            // Below Android 8.0 the channel id is ignored, so null is passed.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(Setting.this, null);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setContentTitle(getResources().getString(R.string.app_name));
            mBuilder.setContentText("Click here to open app !");
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            mNotifyMgr.notify(notificationId, mBuilder.build());
        }
    }

    public void openDeveloperPage(){
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
        startActivity(new Intent(Intent.ACTION_VIEW,uri));
    }

    public void openRatePage(){
        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.syletro.gamebooster.wifi5g4g3g2g.testspeed");
        startActivity(new Intent(Intent.ACTION_VIEW,uri));
    }

    /**
     * Must be called only after handler is set; calling it twice would start a second loop, since
     * each run reposts pollTask.
     */
    public void startPolling(){
        pollTask.run();
    }

    /**
     * Each run does both checks and then reposts itself after pollDelay ms, so the loop continues
     * until onDestroy removes the callback.
     */
    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            try {
                checkScheduledTimes();
                checkScreenState();
            } finally {
                // reschedule even if one of the checks throws
                handler.postDelayed(pollTask, pollDelay);
            }
        }
    };

    public void disableWifi(){
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(false);
    }
    public void enableWifi (){
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
    }

    /**
     * Both helpers use the same "Mycache" file in private mode; every stored value is a string,
     * and a missing key reads as "".
     */
    public String getPref(String key){
        SharedPreferences sharedPref = getSharedPreferences("Mycache",Context.MODE_PRIVATE);
        return sharedPref.getString(key,"");
    }
    public void putPref(String key, String value){
        SharedPreferences wmbPreference = getSharedPreferences("Mycache",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = wmbPreference.edit();
        editor.putString(key,value);
        // commit writes synchronously on the calling thread, here the main thread, so the value is
        // on disk before the handler returns.
        editor.commit();
    }

    /**
     * Does not call super, so this activity is not finished; MainActivity is started on top of it
     * instead.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
    }

    @Override
    public void onDestroy() {
        // The null check covers an ad view that was never created.
        if (adView != null) {
            adView.destroy();
        }
        // Ends the poll loop, so a closed screen is not kept and its schedule not applied twice.
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    /**
     * Called once per tick; reads the current time and compares it with both saved times, each
     * gated by its check-box flag.
     */
    public void checkScheduledTimes(){
        Calendar calendar = Calendar.getInstance();

        // The hours come from a local Date in 0 to 23, the same range as the 24-hour picker
        // values.
        int hrFromCal = calendar.getTime().getHours();
        int minFromCal = calendar.getTime().getMinutes();
        int secFromCal = calendar.getTime().getSeconds();

        // get wifi on
        String turnWifiOnBool =  getPref(wifiOnKey);
        String timeToTurnWifiOnTime = "";
        // Only the exact flag "1" enables the on-time check; with a 1000 ms delay both second 0
        // and second 1 can match, so turnWifiOn may run on two ticks in a row.
        if(turnWifiOnBool.equals("1")){
            if(!getPref(onTimeKey).isEmpty()){
                timeToTurnWifiOnTime = getPref(onTimeKey);
            }else {
                timeToTurnWifiOnTime = "6:00";
            }
            String[] p = timeToTurnWifiOnTime.split(":");
            int hrSavedOn = Integer.valueOf(p[0]);
            int minSavedOn = Integer.valueOf(p[1]);

            // Matches only during seconds 0 and 1 of the saved minute, so a tick that runs late
            // and steps over second 0 still acts. For example, "6:00" acts at 06:00:00 or
            // 06:00:01, rather than for the whole minute.
            if(hrFromCal==hrSavedOn&&minFromCal==minSavedOn  && secFromCal <= 1){
                turnWifiOn();
            }

        }

        // get wifi off
        String turnWifiOffBool =  getPref(wifiOffKey);
        String timeToTurnWifiOffTime = "";
        if(turnWifiOffBool.equals("1")){
            if(!getPref(offTimeKey).isEmpty()){

                timeToTurnWifiOffTime = getPref(offTimeKey);
            }else {
                timeToTurnWifiOffTime = "8:00";
            }
            String[] p = timeToTurnWifiOffTime.split(":");
            int hrSavedOn = Integer.valueOf(p[0]);
            int minSavedOn = Integer.valueOf(p[1]);

            // Same two-second window as the on-time check, e.g. "8:00" acts at 08:00:00 or
            // 08:00:01.
            if(hrFromCal==hrSavedOn&&minFromCal==minSavedOn && secFromCal <= 1){
                turnWifiOff();
            }

        }

    }

    public void turnWifiOn(){
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
    }
    public void turnWifiOff(){
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(false);
    }

    //Unlock && screen Off
    public void checkScreenState(){
        // Checked on every tick, so while the device stays locked with the unlock flag set,
        // turnWifiOff is called again each second.
        KeyguardManager myKM = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        // When locked the unlock flag controls the action; when not locked the screen-off flag is
        // checked instead and turns Wi-Fi on.
        if( myKM.inKeyguardRestrictedInputMode()) {
            //it is locked
            if(getPref(unlockKey).equals("1")){
                turnWifiOff();
            }
        } else {
            //it is not locked
            if(getPref(screenOffKey).equals("1")){
                turnWifiOn();
            }
        }
    }

    // cancel notification
    public void cancelNotification(){
        // Uses the same notificationId as showNotification, so only that notification is removed.
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.cancel(notificationId);
    }

    public void shareAppLink() {
        // Posts the work to the UI thread so the chooser can be started even if the call comes
        // from another thread.
        runOnUiThread(new Runnable() { @Override public void run() {

            String link = "http://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
            String txtShareLink = "Link store: "+link;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
            intent.putExtra(Intent.EXTRA_TEXT, txtShareLink);
            startActivity(Intent.createChooser(intent, "Share link!"));
        } });
    }

    /**
     * Entry point for the share row; it only delegates to shareAppLink.
     */
    public void shareApp(){
        shareAppLink();
    }
}
