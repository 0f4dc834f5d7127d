package com.syletro.gamebooster.wifi5g4g3g2g.testspeed.update_310821;

import androidx.appcompat.app.AppCompatActivity;

public class LargeFile extends AppCompatActivity {
}
