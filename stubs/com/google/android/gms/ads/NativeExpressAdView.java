/* Stand-in for the Google Mobile Ads SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A native express ad: a text view that shows "Ad" once loadAd has filled it, then reports onAdLoaded. */
public class NativeExpressAdView extends TextView {
    String adUnitId;
    AdSize adSize;
    AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#FFE082"));
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        setText("Ad: " + adUnitId);
        if (adListener != null) adListener.onAdLoaded();
    }

    public void destroy() {
    }
}
