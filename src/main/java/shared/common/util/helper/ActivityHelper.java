package shared.common.util.helper;

import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActivityHelper {
    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    /**
     * Sets the banner's unit id and returns a new request builder for it.
     */
    public static AdRequest.Builder prepareAdRequestBuilder(AdView adView, String adUnitId) {
        adView.setAdUnitId(adUnitId);
        return new AdRequest.Builder();
    }
}
