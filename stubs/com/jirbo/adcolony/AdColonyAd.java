/* Stand-in for the AdColony SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.jirbo.adcolony;

public class AdColonyAd {
    boolean shown;

    public boolean shown() {
        return shown;
    }
}
