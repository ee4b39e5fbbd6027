package com.pelnelix.ventures.usercenter.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * createTime (Unix seconds) relative to now: 刚刚 under a minute, N分钟前 under an hour,
     * N小时前 under a day, else its date as yyyy-MM-dd.
     */
    public static String getTimeStr(long createTime) {
        long seconds = System.currentTimeMillis() / 1000 - createTime;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / (60 * 60) + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(createTime * 1000));
    }
}
