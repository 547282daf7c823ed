/* Stand-in for the Facebook Audience Network SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.facebook.ads;

import java.util.Collection;

public class AdSettings {
    /**
     * Ignores the hashes; the real SDK gives those devices test ads.
     */
    public static void addTestDevices(Collection<String> deviceHashes) {
    }
}
