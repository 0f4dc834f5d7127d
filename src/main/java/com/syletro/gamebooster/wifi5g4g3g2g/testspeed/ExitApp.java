/*
 * Confirmation screen for leaving the app. Yes calls finishAffinity, which finishes this activity
 * and every activity below it in the same task. No only finishes this screen, so control returns
 * to whichever activity opened it.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks whether to leave the app: Yes closes every screen, No returns to the home screen.
 */
public class ExitApp extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_app);
        findViewById(R.id.button_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        findViewById(R.id.button_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
