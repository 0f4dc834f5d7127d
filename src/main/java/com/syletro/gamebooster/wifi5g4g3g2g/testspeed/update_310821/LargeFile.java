/*
 * Keeps the scanned files of at least 10 MB and sorts them largest first for FileScanActivity to
 * list.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed.update_310821;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Files of 10 MB and more, largest first. */
public class LargeFile extends FileScanActivity {
    @Override
    public List<File> select(List<File> all) {
        List<File> large = new ArrayList<>();
        for (File file : all) {
            // 10 * 1024 * 1024 is 10,485,760 bytes, and a file of exactly that size is kept.
            if (file.length() >= 10 * 1024 * 1024) {
                large.add(file);
            }
        }
        // Arguments are swapped in the comparison, so the larger length sorts first.
        Collections.sort(large, (a, b) -> Long.compare(b.length(), a.length()));
        return large;
    }
}
