// Stand-in for the chart library's easing functions (charts are not rebuilt).
package com.github.mikephil.charting.animation;

public class Easing {
    public interface EasingFunction {
    }

    public static final EasingFunction EaseInOutCubic = new EasingFunction() {
    };
}
