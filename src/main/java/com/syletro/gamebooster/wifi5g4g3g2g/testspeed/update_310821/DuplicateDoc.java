/*
 * Lists duplicate document files by passing KINDS to FileScanActivity.duplicates, which matches
 * lowercase extensions.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed.update_310821;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Duplicate document files. */
public class DuplicateDoc extends FileScanActivity {
    /**
     * OtherFile also merges this list into its exclusion set.
     */
    public static final List<String> KINDS = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");

    @Override
    public List<File> select(List<File> all) {
        return duplicates(all, KINDS, true);
    }
}
