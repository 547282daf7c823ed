/*
 * Builds one in-house ad entry from a JSON object once, in the constructor. Every field is final
 * after that and is read back through getters. Missing keys give an empty string, or 0 for the
 * reward points, because optString and optInt are used, so no field is ever null.
 */
package com.norrolin.ppclinkads.sample.android.Notifications;

import org.json.JSONObject;

/** An in-house ad: another app of the maker, with its texts, images and store link. */
public class Notification {
    private final String title;
    private final String description;
    private final String appId;
    private final String url;
    private final String tryNowText;
    private final String adImage;
    private final String adRectangle;
    private final String adIconMoreApps;
    private final int installedRewardPoints;

    public Notification(JSONObject json) {
        title = json.optString("title");
        description = json.optString("description");
        appId = json.optString("appId");
        url = json.optString("url");
        tryNowText = json.optString("tryNowText");
        adImage = json.optString("adImage");
        adRectangle = json.optString("adRectangle");
        adIconMoreApps = json.optString("adIconMoreApps");
        // Used elsewhere to tell rewarded entries apart: above 0 means installing the app earns
        // points.
        installedRewardPoints = json.optInt("installedRewardPoints");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAppId() {
        return appId;
    }

    public String getURL() {
        return url;
    }

    public String getTryNowText() {
        return tryNowText;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getAdRectangle() {
        return adRectangle;
    }

    public String getAdIconMoreApps() {
        return adIconMoreApps;
    }

    public int getInstalledRewardPoints() {
        return installedRewardPoints;
    }
}
