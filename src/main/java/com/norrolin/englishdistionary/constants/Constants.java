package com.norrolin.englishdistionary.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Both option sets are the same now; each is shared by every display call that uses it, so a
 * change reaches all of them.
 */
public class Constants {
    /** Article covers and ad images: cached in memory and on disk. */
    public static final DisplayImageOptions optionsVOAEntry = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /** Category and more-apps icons. */
    public static final DisplayImageOptions optionsVOACate = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
}
