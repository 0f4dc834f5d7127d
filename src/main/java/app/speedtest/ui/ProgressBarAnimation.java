/*
 * A view Animation that moves a ProgressBar's progress from one value to another over its
 * duration, instead of transforming the view.
 */
package app.speedtest.ui;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation extends Animation {
    public ProgressBar progressBar;
    public float from;
    public float to;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        super();
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // The value is a straight line between from and to at the interpolated time. With from 0
        // and to 75, time 0.5 gives 37.5, which is cast down to 37. A to below from counts
        // downward.
        float value = from + (to - from) * interpolatedTime;
        progressBar.setProgress((int) value);
    }

}
