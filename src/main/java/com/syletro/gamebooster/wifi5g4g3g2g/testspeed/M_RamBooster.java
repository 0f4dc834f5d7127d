package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import androidx.appcompat.app.AppCompatActivity;

public class M_RamBooster extends AppCompatActivity {
}
