/*
 * Callbacks for whether a native express ad loaded or failed, and for its click.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

public interface INativeExpressAd {

    void onNativeExpressLoaded();
    void onNativeExpressFail();
    void onClickNativeAdmob();
}
