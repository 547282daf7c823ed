/*
 * Measures the screen once per initResource call and keeps the results in public fields of one
 * shared instance. Until initResource has run, every field is 0. Each later call measures again
 * from the given activity.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Screen, status bar and banner sizes in pixels. */
public class ResourceManager {
    private static ResourceManager instance;
    public int screenWidth;
    public int screenHeight;
    public int statusbarHeight;
    public int advWidth;
    public int advHeight;

    /**
     * Lazily creates the one shared instance; the check is not synchronized.
     */
    public static ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public void initResource(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // getIdentifier returns 0 when the system dimension is not found, and the height then
        // falls back to 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusbarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // A standard 320 x 50 dp banner, never wider than the screen.
        advWidth = Math.min(screenWidth, Math.round(320 * metrics.density));
        // Sizes are scaled by screen density. For example, density 2.0 gives 640 by 100 pixels; on
        // a screen 600 pixels wide the width is capped at 600, while the height stays 100.
        advHeight = Math.round(50 * metrics.density);
    }
}
