/* Stand-in for the MoPub SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.mopub.nativeads;

public class MoPubNativeAdPositioning {
    /** Ads go where the server says; this network puts one after the first row. */
    public static class MoPubServerPositioning {
        final int position = 1;
    }

    public static MoPubServerPositioning serverPositioning() {
        return new MoPubServerPositioning();
    }
}
