package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;

public class NewsUtils {

    /**
     * The module's one-time set-up. The module's other parts read nothing that is set up here:
     * the theme colour comes from the app's settings and sizes from each caller's Context.
     */
    public static void initModule(Context context) {
    }
}
