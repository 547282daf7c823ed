/* Stand-in for the AdColony SDK (not served): a network that fills every request with a plain placeholder ad. */
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;

/** Configured zones are "active" (a video is always there to show); others are "unknown". */
public class AdColony {
    static Activity activity;
    static final ArrayList<String> zones = new ArrayList<>();
    static final ArrayList<AdColonyAdAvailabilityListener> listeners = new ArrayList<>();

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        AdColony.activity = activity;
        zones.addAll(Arrays.asList(zoneIds));
        for (AdColonyAdAvailabilityListener listener : listeners) {
            for (String zone : zoneIds) listener.onAdColonyAdAvailabilityChange(true, zone);
        }
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
        listeners.add(listener);
    }

    public static boolean isTablet() {
        // Always false here; AdColony checks the device.
        return false;
    }

    public static void pause() {
    }

    public static void resume(Activity activity) {
        AdColony.activity = activity;
    }

    public static String statusForZone(String zoneId) {
        return zones.contains(zoneId) ? "active" : "unknown";
    }
}
