/*
 * Callbacks for a Facebook native ad: the loaded ad with its Ad, plus two click events.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;

public interface INativeAd {
    void onLoadedNativeAdFacebook(NativeAd nativeAd, Ad ad);
    void onClickNativeAdList();
    void onClickNativeAdPopup();
}
