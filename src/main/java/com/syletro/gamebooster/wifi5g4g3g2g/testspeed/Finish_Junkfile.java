/*
 * Result screen after a storage clean. The Home button and the system Back key both call goToMain.
 */
package com.syletro.gamebooster.wifi5g4g3g2g.testspeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown after a clean; Home and Back open MainActivity.
 */
public class Finish_Junkfile extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_junkfile);
        findViewById(R.id.button_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMain();
            }
        });
    }

    @Override
    public void onBackPressed() {
        goToMain();
    }

    /**
     * Starts MainActivity without finishing this screen; the application context only supplies the
     * package for the component.
     */
    public void goToMain() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
