/*
 * Formats millisecond values as clock-style durations or as date-time text. The pattern-based
 * method reads a pattern with no year, month, day or weekday letter as a duration, so it is
 * computed in UTC.
 */
package com.norrotix.ffmpeg.video.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化
 */
public class DateUtils {

    /** 时长（毫秒）转为 mm:ss，超过一小时为 HH:mm:ss */
    public static String strToTime(long millis) {
        // Negative input clamps to zero: 3725000 ms gives 3725 s and "01:02:05", and 125000 ms
        // gives "02:05".
        long s = Math.max(0, millis) / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** 按格式输出；只有时分秒的格式视为时长，按UTC计算 */
    public static String strToTime(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (!pattern.matches(".*[yMdE].*")) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.format(new Date(millis));
    }

    /** 日期时间 */
    public static String strToDate(long millis) {
        return strToTime(millis, "yyyy-MM-dd HH:mm:ss");
    }
}
