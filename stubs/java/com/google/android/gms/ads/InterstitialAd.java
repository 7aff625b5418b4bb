package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for AdMob's InterstitialAd (AdMob is not rebuilt here): shown as a toast once loaded. */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Marked loaded at once here, while the real ad loads asynchronously.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Toast.makeText(context, "AdMob interstitial " + adUnitId, Toast.LENGTH_SHORT).show();
    }
}
