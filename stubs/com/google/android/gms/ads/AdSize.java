/* Stand-in for the Google Mobile Ads SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.google.android.gms.ads;

public class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * Width and height are dropped here; the SDK's AdSize keeps them.
     */
    public AdSize(int width, int height) {
    }
}
