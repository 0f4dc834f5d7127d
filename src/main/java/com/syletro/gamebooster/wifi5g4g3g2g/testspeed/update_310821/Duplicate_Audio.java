/*
 * Lists duplicate audio files by passing KINDS to FileScanActivity.duplicates, which matches
 * lowercase extensions.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed.update_310821;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Duplicate audio files. */
public class Duplicate_Audio extends FileScanActivity {
    /**
     * OtherFile merges this list into its exclusion set.
     */
    public static final List<String> KINDS = Arrays.asList("mp3", "wav", "m4a", "aac", "ogg", "flac", "amr");

    @Override
    public List<File> select(List<File> all) {
        return duplicates(all, KINDS, true);
    }
}
