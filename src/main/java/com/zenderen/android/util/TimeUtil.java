/*
 * Formats an epoch millisecond time with the caller's format, including that format's pattern and
 * time zone.
 */
package com.zenderen.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化
 */
public class TimeUtil {

    public static String getTime(long timeMillis, SimpleDateFormat format) {
        return format.format(new Date(timeMillis));
    }
}
