/*
 * Holds a global, mutable debug flag that is off by default.
 */
package com.norrolin.ppclinkads.sample.android.data;

public class DebugConfig {
    public static  boolean isDebugMode = false;
}
