package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for Audience Network's InterstitialAd (the network is not rebuilt here): shown as a toast once loaded. */
public class InterstitialAd {
    private final Context context;
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void loadAd() {
        // Marked loaded at once here, while the real ad loads asynchronously.
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Toast.makeText(context, "Facebook interstitial " + placementId, Toast.LENGTH_SHORT).show();
    }
}
