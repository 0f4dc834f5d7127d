/*
 * Keeps a running byte total for the first cleaning option in a StorageSizeState. It adds
 * optionOneBytes when checked and subtracts it when unchecked, then shows the total in parentheses
 * in the owner's sizeText.
 */
package app.speedtest.ui;

import android.widget.CompoundButton;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.StorageCleaner;

public class StorageOptionOneListener implements CompoundButton.OnCheckedChangeListener {
    public final StorageCleaner.StorageSizeState state;

    public StorageOptionOneListener(StorageCleaner.StorageSizeState state) {
        this.state = state;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // For example, a total of 0 with optionOneBytes 2048 gives 2048 on check and 0 again on
        // uncheck. The total stays right only if it already counts any box that starts checked.
        if (isChecked) {
            state.selectedSize += state.owner.optionOneBytes;
        } else {
            state.selectedSize -= state.owner.optionOneBytes;
        }

        state.owner.sizeText.setText(
                new StringBuilder()
                        .append("(")
                        .append(StorageCleaner.formatSize(state.selectedSize))
                        .append(")")
                        .toString());
    }
}
