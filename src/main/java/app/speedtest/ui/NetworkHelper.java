/*
 * Static helpers for the rest of the app. Three read the active network from ConnectivityManager
 * and each answers a different question about it. One asks ActivityManager to kill the background
 * processes of installed apps, and one shows a spinner dialog while work runs. The helpers keep no
 * state, so they can be called in any order.
 */
package app.speedtest.ui;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.R;

import java.util.List;

public class NetworkHelper {
    /**
     * Returns false when there is no active network or it is mobile data. Any other type, Wi-Fi
     * included, counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() != ConnectivityManager.TYPE_MOBILE);
    }


    public static void killBackgroundApps(Context context) {
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for(ApplicationInfo packageInfo : packages) {
            // FLAG_SYSTEM is bit 0, so the masked value is exactly 1 for system apps, and those
            // are skipped.
            if((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) continue;
            // The app's own package is skipped, so only other apps' processes are targeted.
            if(packageInfo.packageName.equals(context.getPackageName())) continue;
            // A failure for one package is swallowed, so the loop goes on through the rest of the
            // list.
            try {
                mActivityManager.killBackgroundProcesses(packageInfo.packageName);
            } catch (Exception ex) {}
        }
    }

    /**
     * Returns TYPE_WIFI only when the active network is Wi-Fi; with no active network, or any type
     * other than Wi-Fi, the result stays TYPE_MOBILE.
     */
    public static int getNetworkType(Context context) {
        int networkType = ConnectivityManager.TYPE_MOBILE;
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI)
                networkType = ConnectivityManager.TYPE_WIFI;
            else if (info.getType() == ConnectivityManager.TYPE_MOBILE)
                networkType = ConnectivityManager.TYPE_MOBILE;
        }
        return networkType;
    }
    /**
     * True only when an active network exists and reports itself connected; unlike
     * isNetworkAvailable, mobile data counts here.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }




    public static AlertDialog showWaitDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_wait, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // The dialog returned by show() replaces the one from create(), so the caller gets the
        // dialog that is actually on screen and can dismiss it.
        dialog = builder.show();
        // Touches outside do not close the dialog, so the caller must dismiss it when the work
        // ends.
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window background lets only the inflated layout show, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Rotates from 360 to 0 degrees about the view's centre, which is one counter-clockwise
        // turn. The linear interpolator and infinite repeat make it one even turn every 1000 ms
        // until the dialog closes.
        RotateAnimation animation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1000);
        ImageView animationView = view.findViewById(R.id.imageView10);
        animationView.setAnimation(animation);
        animationView.startAnimation(animation);
        return dialog;
    }
}
