/* Stand-in for the MoPub SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Inflates the binder's layout and writes the ad's title, text and call to action into it. */
public class MoPubStaticNativeAdRenderer {
    final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    void renderAdView(View view, NativeAd ad) {
        setText(view, viewBinder.titleId, ad.title);
        setText(view, viewBinder.textId, ad.text);
        setText(view, viewBinder.callToActionId, ad.callToAction);
    }

    private static void setText(View view, int id, String text) {
        View child = id == 0 ? null : view.findViewById(id);
        if (child instanceof TextView) ((TextView) child).setText(text);
    }
}
