/*
 * Callback contract for a helper that loads native ads from three sources and sets them up with a
 * hide flag. It also receives banner results, reacts to network connectivity changes and finishes
 * full-screen ad clicks.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

import android.view.View;

import com.facebook.ads.NativeAd;

public interface IMediationAdHelper {
    void onNetworkChange(boolean isNetworkConnected);

    void loadNativeAdAdmob();

    void loadNativeAdMopub();

    void loadNativeAdFacebook();

    void setupNativeAdmobAds(boolean isHide);

    void setupNativeMopubAds(boolean isHide);

    void setupNativeFBAds(boolean isHide);

    void onLoadedNativeAdList(NativeAd data);

    void onBannerAdLoaded(View data);

    void onGetBannerError();

    void onCompleteClickFullAds(boolean isVideo);
}
