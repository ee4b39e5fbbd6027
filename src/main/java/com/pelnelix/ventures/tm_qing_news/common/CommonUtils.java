package com.pelnelix.ventures.tm_qing_news.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.pelnelix.ventures.tools.TMDensity;

public class CommonUtils {

    /**
     * Gives the tab frame the status bar's height as top padding: the system's status_bar_height,
     * or 20dp rounded up where the system has none.
     */
    public static void initTitleBar(Activity activity, FrameLayout frameLayout) {
        Resources resources = activity.getResources();
        int statusResId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = statusResId > 0 ? resources.getDimensionPixelSize(statusResId)
                : (int) Math.ceil(20 * resources.getDisplayMetrics().density);
        frameLayout.setPadding(frameLayout.getPaddingLeft(), statusHeight,
                frameLayout.getPaddingRight(), frameLayout.getPaddingBottom());
    }

    public static int dip2px(Context context, float dpValue) {
        return TMDensity.dipToPx(context, dpValue);
    }
}
