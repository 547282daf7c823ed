/* Stand-in for the AdColony SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {
    void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
