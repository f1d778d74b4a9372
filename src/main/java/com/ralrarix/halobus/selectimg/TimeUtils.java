/*
 * Formatting helpers for the media grid and ride text. They turn a ride timestamp into a Chinese
 * description with date, weekday, part of day, distance and duration. They also parse date strings
 * to epoch milliseconds and format seconds as clock strings with two-digit parts.
 */
package com.ralrarix.halobus.selectimg;

import com.zenderen.android.util.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Parses the fixed year-month-day hour:minute pattern with Chinese unit characters. On a parse
     * failure it prints the trace and returns "".
     */
    public static String getRidingTimeStr(String date, String km, String time) {
        try {
            long rideTime = date2TimeStamp(date, "yyyy年MM月dd日 HH:mm");
            return getRidingTimeStr(rideTime, km, time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getRidingTimeStr(long rideTime, String km, String time) {
        StringBuilder stringBuilder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(rideTime));
        // Calendar months start at 0, so 1 is added to give January as 1.
        stringBuilder.append(calendar.get(Calendar.MONTH) + 1);
        stringBuilder.append("月");
        stringBuilder.append(calendar.get(Calendar.DAY_OF_MONTH));
        stringBuilder.append("日");

        int week = calendar.get(Calendar.DAY_OF_WEEK);
        //第一天星期日
        if (Calendar.MONDAY == week)
            stringBuilder.append("周一");
        else if (Calendar.TUESDAY == week)
            stringBuilder.append("周二");
        else if (Calendar.WEDNESDAY == week)
            stringBuilder.append("周三");
        else if (Calendar.THURSDAY == week)
            stringBuilder.append("周四");
        else if (Calendar.FRIDAY == week)
            stringBuilder.append("周五");
        else if (Calendar.SATURDAY == week)
            stringBuilder.append("周六");
        else if (Calendar.SUNDAY == week)
            stringBuilder.append("周日");
        // Hours 0–4, 5–8, 9–10, 11–17 and 18–23 pick the five part-of-day labels; for example, 10
        // o'clock falls in 上午.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 5)
            stringBuilder.append("凌晨");
        else if (hour < 9)
            stringBuilder.append("早上");
        else if (hour < 11)
            stringBuilder.append("上午");
        else if (hour < 18)
            stringBuilder.append("下午");
        else
            stringBuilder.append("晚上");
        // km passes through CommonUtil.TWoString before "km" is added, while time is appended as
        // given.
        stringBuilder.append("的骑行，骑行" + CommonUtil.TWoString(km)).append("km").append("，耗时" + time);
        return stringBuilder.toString();
    }

    // 日期字符串按格式转换为时间戳
    public static long date2TimeStamp(String date, String format) throws ParseException {
        // A new formatter is built on each call, with the default locale and time zone. parse
        // throws ParseException when the start of the string does not match.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(date).getTime();
    }

    /**
     * 秒转换为时分秒格式
     */
    public static String secToTime(int second) {
        String retTime;
        // Zero and negative values both give "00:00:00".
        if (second <= 0)
            return "00:00:00";
        int minute = second / 60;
        if (minute < 60) {
            int s = second % 60;
            retTime = "00:" + unitFormat(minute) + ":"
                    + unitFormat(s);
        } else {
            // Example: 3725 s gives 62 minutes, which is h 1 and d 2, leaving 3725 − 3600 − 120 =
            // 5 seconds, so "01:02:05". Hours above 99 print with more digits.
            int h = minute / 60;
            int d = minute % 60;
            retTime = unitFormat(h) + ":" + unitFormat(d) + ":"
                    + unitFormat(second - h * 3600 - d * 60);
        }
        return retTime;
    }

    /**
     * Like secToTime, but drops the hour field below one hour: 125 gives "02:05". From 3600 s up,
     * it returns three fields, for example "01:00:00".
     */
    public static String secToTime2(int second) {
        String retTime;
        if (second <= 0)
            return "00:00";
        int minute = second / 60;
        if (minute < 60) {
            int s = second % 60;
            retTime = unitFormat(minute) + ":"
                    + unitFormat(s);
        } else {
            int h = minute / 60;
            int d = minute % 60;
            retTime = unitFormat(h) + ":" + unitFormat(d) + ":"
                    + unitFormat(second - h * 3600 - d * 60);
        }
        return retTime;
    }

    /**
     * 时间单位格式化
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
