/*
 * Starts a fresh test on M_SpeedTest. Views are reset and network info is refreshed before the
 * PingTask is executed.
 */
package app.speedtest.ui;

import android.view.View;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.M_SpeedTest;

public class SpeedTestRunListener implements View.OnClickListener {
    public final M_SpeedTest test;

    public SpeedTestRunListener(M_SpeedTest test) {
        this.test = test;
    }

    @Override
    public void onClick(View v) {
        test.resetViews();
        test.updateNetworkInfo();
        test.new PingTask().execute();
    }
}
