/* Stand-in for the AdColony SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.jirbo.adcolony;

public interface AdColonyAdListener {
    void onAdColonyAdAttemptFinished(AdColonyAd ad);

    void onAdColonyAdStarted(AdColonyAd ad);
}
