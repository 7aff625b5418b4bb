package com.telrevan.transffer.Utiles;

import android.app.Application;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.telrevan.transffer.R;

/**
 * The application: loads the interstitials and hands out banners and the native ad unit id.
 */
public class AdsClass extends Application {
    // When set, the Facebook ad is shown instead of the AdMob one.
    public boolean fbInterstitialOn = false;
    /**
     * Both flags live on the one Application, so a change reaches every screen that reads them
     * afterwards.
     */
    public boolean fbBannerOn = false;
    private InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    // Also called again by the fragments' retry button, to load the ads anew.
    @Override
    public void onCreate() {
        super.onCreate();
        // Both interstitials start loading at app start; the show methods only show one whose load
        // has finished.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial_id));
        fbInterstitialAd.loadAd();
    }

    /**
     * Native ads don't load here; callers get only the unit id.
     */
    public String getNativeAdsValue() {
        return getString(R.string.admob_native_id);
    }

    /**
     * Each call adds a new AdView, so two calls on one layout give two banners.
     */
    public void showBanner(RelativeLayout layout) {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void showFbBanner(RelativeLayout layout) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this,
                getString(R.string.fb_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        layout.addView(adView);
        adView.loadAd();
    }

    public void showInterstitial() {
        // Nothing is shown while the ad is still loading or has failed, and nothing in this class
        // reloads it after it is shown.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public void showFbInterstitial() {
        if (fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
        }
    }
}
