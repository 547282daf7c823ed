/*
 * Static AdColony app and zone ids held as public, mutable strings.
 */
package com.norrolin.ppclinkads.sample.android.AdColony;

public class Params {
    public static String kAppID    = "YOUR_ADCOLONY_APP_ID";
    public static String kZoneID = "YOUR_ADCOLONY_ZONE_ID";
}
