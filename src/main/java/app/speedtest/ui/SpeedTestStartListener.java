/*
 * Click handler whose whole job is to call openMainActivity on the M_SpeedTest it was created
 * with.
 */
package app.speedtest.ui;

import android.view.View;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.M_SpeedTest;

public class SpeedTestStartListener implements View.OnClickListener {
    public final M_SpeedTest test;

    public SpeedTestStartListener(M_SpeedTest test) {
        this.test = test;
    }

    @Override
    public void onClick(View v) {
        test.openMainActivity();
    }
}
