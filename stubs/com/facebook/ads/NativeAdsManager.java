/* Stand-in for the Facebook Audience Network SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.EnumSet;

/** Loads the number of placeholder ads it was asked for and hands them out in turn. */
public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    final Context context;
    final String placementId;
    final int count;
    final ArrayList<NativeAd> ads = new ArrayList<>();
    Listener listener;
    int next;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(EnumSet<NativeAd.MediaCacheFlag> flags) {
        ads.clear();
        next = 0;
        for (int i = 0; i < count; i++) {
            NativeAd ad = new NativeAd(context, placementId);
            ad.loadAd(flags);
            ads.add(ad);
        }
        // Fires inside loadAds here; the SDK fires after a network load.
        if (listener != null) listener.onAdsLoaded();
    }

    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) return null;
        return ads.get(next++ % ads.size());
    }
}
