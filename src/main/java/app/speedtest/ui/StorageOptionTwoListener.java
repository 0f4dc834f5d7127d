/*
 * The same running-total listener for the second option. It adds or subtracts optionTwoBytes in
 * the StorageSizeState and shows the result in parentheses in sizeText.
 */
package app.speedtest.ui;

import android.widget.CompoundButton;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.StorageCleaner;

public class StorageOptionTwoListener implements CompoundButton.OnCheckedChangeListener {
    public final StorageCleaner.StorageSizeState state;

    public StorageOptionTwoListener(StorageCleaner.StorageSizeState state) {
        this.state = state;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // If both listeners share one state, checking options of 2048 and 1024 bytes gives 3072.
        // Unchecking the second then leaves 2048.
        if (isChecked) {
            state.selectedSize += state.owner.optionTwoBytes;
        } else {
            state.selectedSize -= state.owner.optionTwoBytes;
        }

        state.owner.sizeText.setText(
                new StringBuilder()
                        .append("(")
                        .append(StorageCleaner.formatSize(state.selectedSize))
                        .append(")")
                        .toString());
    }
}
