/*
 * Plain holder for an app's icon, name and description. AppGridAdapter shows the name and icon and
 * reads the name without a null check.
 */
package app.speedtest.ui;

import android.graphics.drawable.Drawable;

public class AppInfo {
    public Drawable icon;
    public String name;
    public String description;

    public AppInfo() {
        // Default
    }

    public AppInfo(Drawable icon, String name, String description) {
        this.icon = icon;
        this.name = name;
        this.description = description;
    }
}
