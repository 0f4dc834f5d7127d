package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class StorageCleaner extends AppCompatActivity {
    public double optionOneBytes;
    public double optionTwoBytes;
    public TextView sizeText;

    public static class StorageSizeState {
        public StorageCleaner owner;
        public double selectedSize;
    }

    public static String formatSize(double size) {
        return JunkFile.formatSize(size);
    }
}
