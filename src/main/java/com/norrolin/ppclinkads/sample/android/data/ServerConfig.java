/*
 * A single shared holder for the ad settings. update copies values from a JSON object into the
 * fields and rebuilds the notification list, and the getters hand the current values to the ad
 * code. Each key in the JSON has the same name as its field. A key that is absent keeps the value
 * from before, so update can be called more than once and layered. frequencyShowNativeAd is not
 * read by update; it changes only through its setter.
 */
package com.norrolin.ppclinkads.sample.android.data;

import com.norrolin.ppclinkads.sample.android.Notifications.Notification;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The ad settings: ad unit ids, the "#"-separated mediation lists, intervals in seconds and
 * percentages. They are read from the settings asset by NotificationsHelper.configure; before
 * that each is empty or 0.
 */
public class ServerConfig {
    /**
     * Created lazily by getInstance; the check is not synchronized.
     */
    private static ServerConfig instance;
    private String adid_admob_banner = "";
    private String adid_admob_interstitial_image = "";
    private String adid_admob_interstitial_video = "";
    private String adid_mopub_phone_banner = "";
    private String adid_mopub_phone_full = "";
    private String adid_mopub_video = "";
    private String adid_mopub_native = "";
    private String adid_facebook_native = "";
    private String adid_adcolony_appid = "";
    private String adid_adcolony_zoneid = "";
    /**
     * Each of these three holds a "#"-separated list naming the order of ad networks for that ad
     * kind.
     */
    private String NORROLINMediationConfig_AdBanner = "";
    private String NORROLINMediationConfig_NativeAd = "";
    private String NORROLINMediationConfig_VideoInterstitial = "";
    /**
     * These two intervals are in seconds: the first for right after the app opens, the second
     * between two full-screen ads.
     */
    private int fullScreenAdFreeWhenOpenAppTimeInterval;
    private int fullScreenAdFreeBetweenAdShowMinTimeInterval;
    private int percentVideoInterstitalAd;
    private int percentNorrolinNativeads;
    private int recirculateAdNetworkEnable;
    private int costOneDayFreeAd;
    /**
     * Not taken from the JSON; it changes only through setFrequencyShowNativeAd.
     */
    private int frequencyShowNativeAd;
    /**
     * Starts empty, so before any update getArrNotifications returns an empty list and not null.
     */
    private ArrayList<Notification> arrNotifications = new ArrayList<>();

    /**
     * Lazily creates the one shared instance.
     */
    public static ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    /** Takes each value present in json under its field's name, and the in-house notifications. */
    public void update(JSONObject json) {
        // Each value falls back to the field's current value. For example, a JSON without
        // adid_admob_banner leaves the banner id as it was, which is "" before the first update.
        adid_admob_banner = json.optString("adid_admob_banner", adid_admob_banner);
        adid_admob_interstitial_image = json.optString("adid_admob_interstitial_image", adid_admob_interstitial_image);
        adid_admob_interstitial_video = json.optString("adid_admob_interstitial_video", adid_admob_interstitial_video);
        adid_mopub_phone_banner = json.optString("adid_mopub_phone_banner", adid_mopub_phone_banner);
        adid_mopub_phone_full = json.optString("adid_mopub_phone_full", adid_mopub_phone_full);
        adid_mopub_video = json.optString("adid_mopub_video", adid_mopub_video);
        adid_mopub_native = json.optString("adid_mopub_native", adid_mopub_native);
        adid_facebook_native = json.optString("adid_facebook_native", adid_facebook_native);
        adid_adcolony_appid = json.optString("adid_adcolony_appid", adid_adcolony_appid);
        adid_adcolony_zoneid = json.optString("adid_adcolony_zoneid", adid_adcolony_zoneid);
        NORROLINMediationConfig_AdBanner = json.optString("NORROLINMediationConfig_AdBanner", NORROLINMediationConfig_AdBanner);
        NORROLINMediationConfig_NativeAd = json.optString("NORROLINMediationConfig_NativeAd", NORROLINMediationConfig_NativeAd);
        NORROLINMediationConfig_VideoInterstitial = json.optString("NORROLINMediationConfig_VideoInterstitial", NORROLINMediationConfig_VideoInterstitial);
        fullScreenAdFreeWhenOpenAppTimeInterval = json.optInt("fullScreenAdFreeWhenOpenAppTimeInterval", fullScreenAdFreeWhenOpenAppTimeInterval);
        fullScreenAdFreeBetweenAdShowMinTimeInterval = json.optInt("fullScreenAdFreeBetweenAdShowMinTimeInterval", fullScreenAdFreeBetweenAdShowMinTimeInterval);
        percentVideoInterstitalAd = json.optInt("percentVideoInterstitalAd", percentVideoInterstitalAd);
        percentNorrolinNativeads = json.optInt("percentNorrolinNativeads", percentNorrolinNativeads);
        recirculateAdNetworkEnable = json.optInt("recirculateAdNetworkEnable", recirculateAdNetworkEnable);
        costOneDayFreeAd = json.optInt("costOneDayFreeAd", costOneDayFreeAd);
        // An absent or non-array "notifications" key gives null; the loop condition then runs no
        // times and the list ends up empty.
        JSONArray notifications = json.optJSONArray("notifications");
        // The list is replaced, not merged, so notifications from an earlier update are dropped.
        // Lists handed out earlier keep the old entries.
        arrNotifications = new ArrayList<>();
        for (int i = 0; notifications != null && i < notifications.length(); i++) {
            arrNotifications.add(new Notification(notifications.optJSONObject(i)));
        }
    }

    public String getAdid_admob_banner() {
        return adid_admob_banner;
    }

    public String getAdid_admob_interstitial_image() {
        return adid_admob_interstitial_image;
    }

    public String getAdid_admob_interstitial_video() {
        return adid_admob_interstitial_video;
    }

    public String getAdid_mopub_phone_banner() {
        return adid_mopub_phone_banner;
    }

    public String getAdid_mopub_phone_full() {
        return adid_mopub_phone_full;
    }

    public String getAdid_mopub_video() {
        return adid_mopub_video;
    }

    public String getAdid_mopub_native() {
        return adid_mopub_native;
    }

    public String getAdid_facebook_native() {
        return adid_facebook_native;
    }

    public String getAdid_adcolony_appid() {
        return adid_adcolony_appid;
    }

    public String getAdid_adcolony_zoneid() {
        return adid_adcolony_zoneid;
    }

    public String getNORROLINMediationConfig_AdBanner() {
        return NORROLINMediationConfig_AdBanner;
    }

    public String getNORROLINMediationConfig_NativeAd() {
        return NORROLINMediationConfig_NativeAd;
    }

    public String getNORROLINMediationConfig_VideoInterstitial() {
        return NORROLINMediationConfig_VideoInterstitial;
    }

    public int getFullScreenAdFreeWhenOpenAppTimeInterval() {
        return fullScreenAdFreeWhenOpenAppTimeInterval;
    }

    public int getFullScreenAdFreeBetweenAdShowMinTimeInterval() {
        return fullScreenAdFreeBetweenAdShowMinTimeInterval;
    }

    public int getPercentVideoInterstitalAd() {
        return percentVideoInterstitalAd;
    }

    public int getPercentNorrolinNativeads() {
        return percentNorrolinNativeads;
    }

    public int getRecirculateAdNetworkEnable() {
        return recirculateAdNetworkEnable;
    }

    public int getCostOneDayFreeAd() {
        return costOneDayFreeAd;
    }

    public int getFrequencyShowNativeAd() {
        return frequencyShowNativeAd;
    }

    public void setFrequencyShowNativeAd(int frequencyShowNativeAd) {
        this.frequencyShowNativeAd = frequencyShowNativeAd;
    }

    /**
     * Returns the live list and not a copy, so changes made by the caller are seen by every reader
     * until the next update.
     */
    public ArrayList<Notification> getArrNotifications() {
        return arrNotifications;
    }
}
