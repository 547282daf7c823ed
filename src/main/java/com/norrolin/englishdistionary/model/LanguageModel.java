package com.norrolin.englishdistionary.model;

import android.content.Context;

/**
 * A language: its code, its display name and the name of its flag drawable.
 */
public class LanguageModel {
    String langCode;
    String langName;
    String icon;

    /** The flag drawable named by icon, 0 when there is none. */
    public int getIconId(Context context) {
        return context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
    }

    public String getLangCode() {
        return langCode;
    }

    public String getLangName() {
        return langName;
    }
}
