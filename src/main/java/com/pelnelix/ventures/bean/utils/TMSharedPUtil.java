/*
 * Reads the theme colour from private preferences, falling back to a fixed default until a value
 * is stored.
 */
package com.pelnelix.ventures.bean.utils;

import android.content.Context;

/**
 * The app's SharedPreferences.
 */
public class TMSharedPUtil {
    private static final String PREFS_NAME = "tm_shared";
    private static final String KEY_THEME_COLOR = "tm_theme_color";
    /**
     * ServerConfig passes results to Color.parseColor, so stored values need this form too.
     */
    private static final String DEFAULT_THEME_COLOR = "#E4393C";

    /** The theme colour as "#RRGGBB". */
    public static String getTMThemeColor(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_THEME_COLOR, DEFAULT_THEME_COLOR);
    }
}
