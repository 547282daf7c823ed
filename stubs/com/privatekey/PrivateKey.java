/* Stand-in for the maker's private ad-key file (not part of the first commit): placeholder ids only. */
package com.privatekey;

public class PrivateKey {
    public static final String privatekey_kAdmobBannerMediationID = "placeholder-admob-banner";
    public static final String privatekey_kMopubBannerPhone = "placeholder-mopub-banner";
}
