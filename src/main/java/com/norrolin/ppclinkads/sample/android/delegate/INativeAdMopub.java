/*
 * Reports how a MoPub native ad load ended: with the loaded ad, or with a failure that carries no
 * detail.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

import com.mopub.nativeads.NativeAd;

public interface INativeAdMopub {
    void onNativeAdMopubLoaded(NativeAd data);
    void onNativeAdMopubFail();
}
