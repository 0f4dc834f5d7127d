/*
 * Click handler that passes its stored M_SpeedUp screen to the static M_SpeedUp.callGoToMain when
 * the back view is tapped.
 */
package app.speedtest.ui;

import android.view.View;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.M_SpeedUp;

public class SpeedUpBackListener implements View.OnClickListener {
    public final M_SpeedUp speedUp;
    public SpeedUpBackListener(M_SpeedUp speedUp) {
        this.speedUp = speedUp;
    }

    @Override
    public void onClick(View view) {
        M_SpeedUp.callGoToMain(speedUp);
    }
}
