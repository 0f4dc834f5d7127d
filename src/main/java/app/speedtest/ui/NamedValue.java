/*
 * A pair of strings used as the two columns of the SpeedCheckAdapter and TextPairAdapter rows.
 */
package app.speedtest.ui;

public class NamedValue {
    public String value;
    public String name;

    public NamedValue(){
    }

    /**
     * Takes the name first and the value second.
     */
    public NamedValue(String name, String value) {
        this.value = value;
        this.name = name;
    }
}
