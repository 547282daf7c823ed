package com.norrolin.ppclinkads.sample.android.utils;

/** The ads helpers' one-argument log, under one tag. */
public class Log {
    private static final String TAG = "NorroLinAds";

    /**
     * Logs at info level only, always under one tag.
     */
    public static void i(String message) {
        android.util.Log.i(TAG, message);
    }
}
