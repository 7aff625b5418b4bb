package com.google.android.gms.ads;

/** Stand-in for AdMob's AdRequest (AdMob is not rebuilt here): carries nothing. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
