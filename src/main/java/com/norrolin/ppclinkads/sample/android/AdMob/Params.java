/*
 * Static AdMob ad unit ids for the banner and for the image and video interstitials, stored as
 * mutable public fields.
 */
package com.norrolin.ppclinkads.sample.android.AdMob;

public class Params {
    public static String kAdmobBannerMediationID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String kAdmobImageInterstitialMediationID = "YOUR_ADMOB_IMAGE_INTERSTITIAL_AD_UNIT_ID";
    public static String kAdmobVideoInterstitialMediationID = "YOUR_ADMOB_VIDEO_INTERSTITIAL_AD_UNIT_ID";
}
