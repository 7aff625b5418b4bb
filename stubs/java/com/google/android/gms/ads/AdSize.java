package com.google.android.gms.ads;

/** Stand-in for AdMob's AdSize (AdMob is not rebuilt here): a banner's height in dp. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
