/*
 * Checks DateUtil.getTimeStr, which takes seconds, at the edges of its ranges: under a minute,
 * minutes, hours, and a plain date once a day has passed.
 */
package com.pelnelix.ventures.usercenter.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtilTest {

    @Test
    public void relativeTimeInItsFourRanges() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", DateUtil.getTimeStr(now - 59));
        assertEquals("1分钟前", DateUtil.getTimeStr(now - 60));
        assertEquals("59分钟前", DateUtil.getTimeStr(now - 3599));
        assertEquals("23小时前", DateUtil.getTimeStr(now - 86399));
        long twoDaysAgo = now - 2 * 86400;
        // The expected date is formatted the same way, so the check holds in any time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(twoDaysAgo * 1000)), DateUtil.getTimeStr(twoDaysAgo));
    }
}
