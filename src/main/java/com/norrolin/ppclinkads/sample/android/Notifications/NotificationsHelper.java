package com.norrolin.ppclinkads.sample.android.Notifications;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.delegate.INotificationsHelper;
import com.norrolin.ppclinkads.sample.android.utils.AppDataManager;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the ad settings and the in-house notifications (the asset ads_config.json, which stands
 * where the maker's ad server answered), fills the mediation groups from them, and keeps the
 * ad-free hours that rewards earn.
 */
public class NotificationsHelper {
    public static final String CONFIG_ASSET = "ads_config.json";
    /**
     * HOUR is a long, so hours * HOUR is computed in long: 1000 hours is 3.6e9 ms, beyond int
     * range.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private static NotificationsHelper instance;
    private SharedPreferences preferences;
    private long startTime;

    public static NotificationsHelper getInstance() {
        if (instance == null) {
            instance = new NotificationsHelper();
        }
        return instance;
    }

    public void configure(Activity activity) {
        // Preferences are set before the asset is read, so the ad-free hours work even when
        // reading the settings fails.
        preferences = activity.getApplicationContext().getSharedPreferences("norrolin_notifications", Context.MODE_PRIVATE);
        try {
            InputStream is = activity.getAssets().open(CONFIG_ASSET);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            // The asset is read as UTF-8 JSON. Any read or parse failure leaves ServerConfig
            // unchanged and skips the group updates and the callback.
            ServerConfig.getInstance().update(new JSONObject(new String(buffer, "UTF-8")));
        } catch (Exception e) {
            android.util.Log.e("NotificationsHelper", "no ad settings", e);
            return;
        }
        // The groups are rebuilt only after ServerConfig holds the new mediation lists.
        MediationAdHelper.getInstance().updateBannerAdNetworkGroup();
        MediationAdHelper.getInstance().updateNativeAdNetwordGroup();
        MediationAdHelper.getInstance().updateInterstitialAdNetworkGroup();
        MediationAdHelper.getInstance().updateInterstitialVideoAdNetworkGroup();
        if (activity instanceof INotificationsHelper) {
            // Told after the caller's own start-up, as a server's answer would come.
            final INotificationsHelper delegate = (INotificationsHelper) activity;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    delegate.onGetConfigSuccess();
                }
            });
        }
    }

    public void onStart() {
        // A start time above 0 is what isOnTimeToShowANotification checks; onDestroy resets it to
        // 0.
        startTime = System.currentTimeMillis();
    }

    public void onResume() {
        // An ad-free end time that has passed is removed; nothing happens before configure.
        if (preferences != null && !isInAdFreeTime()) {
            preferences.edit().remove("ad_free_until").apply();
        }
    }

    public void onDestroy() {
        startTime = 0;
    }

    public boolean isInAdFreeTime() {
        return preferences != null && preferences.getLong("ad_free_until", 0) > System.currentTimeMillis();
    }

    /** Adds the hours to the ad-free time that is left, or starts one now. */
    public void addAdFreeHours(int hours) {
        // Zero or negative hours are ignored, and so is a call before configure.
        if (preferences == null || hours <= 0) return;
        // The hours extend from the later of now and the current end: 2 hours left plus 3 added
        // gives 5 hours from now.
        long from = Math.max(System.currentTimeMillis(), preferences.getLong("ad_free_until", 0));
        preferences.edit().putLong("ad_free_until", from + hours * HOUR).apply();
    }

    /** Once the app has started, there is something to show when there are notifications. */
    public boolean isOnTimeToShowANotification() {
        return startTime > 0 && !ServerConfig.getInstance().getArrNotifications().isEmpty();
    }

    /** The notifications in turn, from the index AppDataManager keeps. */
    public Notification getANotificationInfoToShow() {
        ArrayList<Notification> list = ServerConfig.getInstance().getArrNotifications();
        if (list.isEmpty()) return null;
        int index = AppDataManager.getInstance().getCurrentIndexNotification();
        // The stored index is advanced before returning and only ever grows; the modulo below
        // wraps it.
        AppDataManager.getInstance().saveCurrentIndexNotification(index + 1);
        // Example: with 3 notifications, a stored index of 4 picks the second one.
        return list.get(index % list.size());
    }

    /** A copy of the notifications; with onlyWithReward, those whose install earns points. */
    public ArrayList<Notification> getListOfNotificationForMoreApps(boolean onlyWithReward) {
        ArrayList<Notification> list = new ArrayList<>();
        for (Notification notification : ServerConfig.getInstance().getArrNotifications()) {
            // With onlyWithReward, only notifications whose installedRewardPoints is above 0 pass.
            if (!onlyWithReward || notification.getInstalledRewardPoints() > 0) {
                list.add(notification);
            }
        }
        return list;
    }

    /** The notification whose turn it is, among those with a native ad image. */
    public Notification getNORROLINNativeAd() {
        ArrayList<Notification> list = new ArrayList<>();
        for (Notification notification : ServerConfig.getInstance().getArrNotifications()) {
            // adRectangle is never null (optString), so an empty one means no native image.
            if (!notification.getAdRectangle().isEmpty()) list.add(notification);
        }
        if (list.isEmpty()) return null;
        // Reads the stored index without advancing it, so it follows the last
        // getANotificationInfoToShow.
        return list.get(AppDataManager.getInstance().getCurrentIndexNotification() % list.size());
    }
}
