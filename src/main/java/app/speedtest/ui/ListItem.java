/*
 * Plain data holder for one list row: title and subtitle.
 */
package app.speedtest.ui;

public class ListItem {
    public String title;
    public String subtitle;
}
