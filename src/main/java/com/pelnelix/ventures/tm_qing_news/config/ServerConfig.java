package com.pelnelix.ventures.tm_qing_news.config;

import android.content.Context;
import android.graphics.Color;

import com.pelnelix.ventures.bean.utils.TMSharedPUtil;

public class ServerConfig {

    /** The theme colour, from the app's one theme colour setting. */
    public static int getThemeColor(Context context) {
        return Color.parseColor(TMSharedPUtil.getTMThemeColor(context));
    }
}
