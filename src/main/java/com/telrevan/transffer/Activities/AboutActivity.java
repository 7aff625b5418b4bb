/*
 * Hosts AboutFragment as the whole window content.
 */
package com.telrevan.transffer.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrevan.transffer.Fragment.AboutFragment;

/**
 * Shows AboutFragment on its own.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new AboutFragment()).commit();
        }
    }
}
