package com.facebook.ads;

/** Stand-in for Audience Network's AdSize (the network is not rebuilt here): a banner's height in dp. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
