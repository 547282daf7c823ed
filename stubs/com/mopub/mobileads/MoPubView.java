/* Stand-in for the MoPub SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a text view that shows "Ad" once loadAd has filled it, then reports onBannerLoaded. */
public class MoPubView extends TextView {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    String adUnitId;
    BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#B3E5FC"));
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAutorefreshEnabled(boolean enabled) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        setText("Ad: " + adUnitId);
        // Fires inside loadAd here; MoPub fires after a network load.
        if (listener != null) listener.onBannerLoaded(this);
    }

    public void destroy() {
    }
}
