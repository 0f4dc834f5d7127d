/*
 * Keeps an ImageView hidden once its animation ends. A view animation leaves the view's own alpha
 * untouched, so setting it to 0 at the end stops the image from reappearing at full opacity.
 */
package app.speedtest.ui;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class FadeOutAnimationListener implements Animation.AnimationListener {
    public final ImageView imageView;

    public FadeOutAnimationListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        imageView.setAlpha(0F);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
