package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for Audience Network's banner view (the network is not rebuilt here): a grey bar that names its placement. */
public class AdView extends TextView {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        // Only sets the text here, while the real Audience Network view requests an ad.
        setText("Facebook banner " + placementId);
    }
}
