package app.speedtest.ui;

import android.graphics.drawable.Drawable;

/**
 * Like ListItem plus an icon. All fields start null.
 */
public class AppInfo2 {
    public String title;
    public String subtitle;
    public Drawable icon;
}
