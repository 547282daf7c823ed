/* Stand-in for the Google Mobile Ads SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a text view that shows "Ad" once loadAd has filled it, then reports onAdLoaded. */
public class AdView extends TextView {
    String adUnitId;
    AdListener adListener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#FFE082"));
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        setText("Ad: " + adUnitId);
        // Fires inside loadAd here; the SDK fires after loading.
        if (adListener != null) adListener.onAdLoaded();
    }

    public void destroy() {
    }
}
