package com.norrolin.ppclinkads.sample.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** What the ads code keeps between runs: the user's kind and the end of the interstitial-free time. */
public class AppDataManager {
    private static final String PREF_NAME = "norrolin_ads";
    private static AppDataManager instance;
    private SharedPreferences preferences;
    /**
     * This is not stored; it comes from each call to init.
     */
    private boolean isPremiumUser;
    /** 2 is the pro version, which shows no interstitial. */
    public int productType;
    /** Until this time (ms) no interstitial is shown; -1 when there is none. */
    public long interstitialAdFreeExpiredDate = -1L;

    public static AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    /**
     * Must run before the index and ad-free methods, since they use preferences.
     */
    public void init(Context context, boolean isPremiumUser) {
        this.isPremiumUser = isPremiumUser;
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // With nothing saved, productType is 0 and the ad-free end is -1.
        productType = preferences.getInt("product_type", 0);
        interstitialAdFreeExpiredDate = preferences.getLong("interstitial_ad_free_expired_date", -1L);
    }

    public boolean getIsPremiumUser() {
        return isPremiumUser;
    }

    /** A negative value clears the ad-free time; another starts one of that many ms from now. */
    public void saveInterstitialAdFreeExpiredDate(long interval) {
        // Example: 30000 gives now plus 30 s, and -5 gives -1. The value is stored so it survives
        // a restart.
        interstitialAdFreeExpiredDate = interval < 0 ? -1L : System.currentTimeMillis() + interval;
        preferences.edit().putLong("interstitial_ad_free_expired_date", interstitialAdFreeExpiredDate).apply();
    }

    public int getCurrentIndexNotification() {
        return preferences.getInt("current_index_notification", 0);
    }

    public void saveCurrentIndexNotification(int index) {
        preferences.edit().putInt("current_index_notification", index).apply();
    }
}
