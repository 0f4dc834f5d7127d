/*
 * Mutable row model for a checkbox list. CheckableAppAdapter reads the checked flag on every bind
 * and writes it back on each click.
 */
package app.speedtest.ui;

import android.graphics.drawable.Drawable;

public class CheckableApp {
    /**
     * Boxed, so it can be null. CheckableAppAdapter unboxes it and throws on null.
     */
    public Boolean checked;
    public Drawable icon;
    public String name;
    public String packageName;

    public CheckableApp() {
        // Default
    }

    public CheckableApp(Boolean checked, Drawable icon, String name) {
        this.checked = checked;
        this.icon = icon;
        this.name = name;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}
