/*
 * Receives the main screen's menu actions, one method per action. MainLayout calls all of them
 * except onClickBannerAd, because it handles the banner row itself.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

public interface IMain {
    void onClickRemoveAds();

    void onClickForceShowInterstitialAll();

    void onClickForceShowInterstitialVideoOnly();

    void onClickForceShowInterstitialImageOnly();

    void onClickShowInterstitialConstaintServer();

    void onClickBannerAd();

    void onClickNativeMopubAd();
}
