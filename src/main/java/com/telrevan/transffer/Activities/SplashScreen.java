/*
 * Shows a splash screen whose progress bar and "loading" label count from 1 to 100, then opens
 * SetName and closes itself. A background thread does the counting and sleeping. Every view update
 * is posted through the handler, so it runs on the main thread, where views may be touched.
 */
package com.telrevan.transffer.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrevan.transffer.R;

public class SplashScreen extends AppCompatActivity {
    private int counter = 0;
    /**
     * Created while the activity is built on the main thread, so runnables posted to it run on
     * that thread.
     */
    private Handler handler = new Handler();
    private ProgressBar progressBar;
    private TextView loading ;
    /**
     * Pause per step in milliseconds: 100 steps of 40 ms make the splash last about 4 seconds.
     */
    private int waited = 40;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        //  splash screen with progress status in percentage
        progressBar = findViewById(R.id.progressBar);
        loading = findViewById(R.id.loading);
        beginProgress();
    }

    private void beginProgress() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (counter < 100) {
                        counter++;

                        // Progress Loading Status .
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(counter);
                                // The runnable reads counter when it runs, not when it was posted,
                                // so the bar and label show the latest count.
                                loading.setText("loading " + counter);
                            }
                        });

                        sleep(waited);
                    }
                } catch (InterruptedException e) {
                    e.toString();
                } finally {
                    // Launch SetName after the splash screen .
                    startActivity(new Intent(SplashScreen.this, SetName.class));
                    // Sits in the finally block, so it runs whether the loop completed or was
                    // interrupted, and finish keeps back from returning to the splash.
                    finish();
                }
            }
        };
        thread.start();
    }
}
