/* Stand-in for the MoPub SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.mopub.nativeads;

import android.content.Context;

/** Each request is filled at once with a placeholder ad for the registered renderer. */
public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    final String adUnitId;
    final MoPubNativeNetworkListener listener;
    MoPubStaticNativeAdRenderer renderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void makeRequest(RequestParameters requestParameters) {
        if (renderer == null) {
            listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
        } else {
            // Loaded at once here; MoPub reports after a network load.
            listener.onNativeLoad(new NativeAd(renderer, adUnitId));
        }
    }
}
