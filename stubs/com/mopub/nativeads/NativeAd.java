/* Stand-in for the MoPub SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A placeholder native ad, drawn by the renderer its request registered. */
public class NativeAd {
    final MoPubStaticNativeAdRenderer renderer;
    final String title;
    final String text;
    final String callToAction = "Learn more";

    NativeAd(MoPubStaticNativeAdRenderer renderer, String adUnitId) {
        this.renderer = renderer;
        this.title = "Ad";
        this.text = "Placeholder ad for " + adUnitId;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    public void renderAdView(View view) {
        renderer.renderAdView(view, this);
    }

    /**
     * Empty here; MoPub starts impression and click tracking.
     */
    public void prepare(View view) {
    }

    public void destroy() {
    }
}
