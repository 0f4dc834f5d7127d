/*
 * Lists duplicate image files by passing KINDS to FileScanActivity.duplicates, which matches
 * lowercase extensions.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed.update_310821;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Duplicate image files. */
public class Duplicate_Image extends FileScanActivity {
    /**
     * OtherFile merges this list into its exclusion set.
     */
    public static final List<String> KINDS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    @Override
    public List<File> select(List<File> all) {
        return duplicates(all, KINDS, true);
    }
}
