/*
 * Two static helpers: a network-connection check and a bounded random number.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

public class Utils {
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A number from min (included) to max (excluded). */
    public static int getRandomNumber(int min, int max, Random random) {
        // max must be greater than min, or nextInt throws. For example, min 3 and max 7 give
        // nextInt(4), that is 0 to 3, so the result is 3 to 6.
        return min + random.nextInt(max - min);
    }
}
