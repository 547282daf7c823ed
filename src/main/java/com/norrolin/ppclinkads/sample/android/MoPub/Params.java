/*
 * Static MoPub ad unit ids for the phone banner, fullscreen and video placements.
 */
package com.norrolin.ppclinkads.sample.android.MoPub;

public class Params {
    public static String kBannerPhone  = "YOUR_MOPUB_BANNER_AD_UNIT_ID";
    public static String kFullPhone    = "YOUR_MOPUB_FULLSCREEN_AD_UNIT_ID";
    public static String kVideo        = "YOUR_MOPUB_VIDEO_AD_UNIT_ID";
}
