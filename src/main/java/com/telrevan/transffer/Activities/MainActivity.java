/*
 * Puts one of three fragments into the fragment container each time a bottom navigation item is
 * selected, and shows Home when the activity first starts. The same showFragment method is both
 * the selection listener and the initial call, so both paths replace whatever fragment is shown.
 */
package com.telrevan.transffer.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telrevan.transffer.Fragment.AboutFragment;
import com.telrevan.transffer.Fragment.HomeFragment;
import com.telrevan.transffer.Fragment.TopicFragment;
import com.telrevan.transffer.R;

/**
 * Home, Topics and About, switched by the bottom navigation; opens on Home.
 */
public class MainActivity extends AppCompatActivity {
    private BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnItemSelectedListener(this::showFragment);
        // Skipped on recreation, because the fragment manager brings back the fragment that was
        // last shown.
        if (savedInstanceState == null) {
            showFragment(bottomNavigationView.getMenu().findItem(R.id.nav_home));
        }
    }

    /**
     * Builds a new fragment on every call, even for the tab already shown, so that tab's state
     * starts over. Any id other than topics or about falls through to Home. Returning true tells
     * the navigation view to mark the item as selected.
     */
    private boolean showFragment(MenuItem item) {
        Fragment fragment;
        if (item.getItemId() == R.id.nav_topics) {
            fragment = new TopicFragment();
        } else if (item.getItemId() == R.id.nav_about) {
            fragment = new AboutFragment();
        } else {
            fragment = new HomeFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        return true;
    }
}
