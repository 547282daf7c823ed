/* Stand-in for the Facebook Audience Network SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
