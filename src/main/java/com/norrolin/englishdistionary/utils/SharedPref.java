/*
 * Wraps one private SharedPreferences file for string, boolean and int settings. Any caller that
 * uses the shared getInstance object reads and writes the same file. Writes go through apply.
 */
package com.norrolin.englishdistionary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, kept in one SharedPreferences file. */
public class SharedPref {
    private static final String PREF_NAME = "english_dictionary";
    private static SharedPref instance;
    private final SharedPreferences preferences;

    /**
     * The application context is taken so the preferences never keep an Activity alive.
     */
    public SharedPref(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context creates the shared instance, and later contexts are ignored. The
     * check is not synchronized.
     */
    public static SharedPref getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPref(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply changes the in-memory value at once and writes it to disk in the background; the
        // same holds for every put method.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
