package com.syletro.gamebooster.wifi5g4g3g2g.testspeed.update_310821;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Duplicate files whose extension is none of the audio, video, image and document ones. */
public class OtherFile extends FileScanActivity {
    @Override
    public List<File> select(List<File> all) {
        List<String> known = new ArrayList<>(Duplicate_Audio.KINDS);
        known.addAll(Duplicate_Video.KINDS);
        known.addAll(Duplicate_Image.KINDS);
        known.addAll(DuplicateDoc.KINDS);
        return duplicates(all, known, false);
    }
}
