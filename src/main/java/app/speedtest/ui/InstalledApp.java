/*
 * Plain data holder for one app row: title, subtitle and icon.
 */
package app.speedtest.ui;

import android.graphics.drawable.Drawable;

public class InstalledApp {
    public String title;
    public String subtitle;
    public Drawable icon;
}
