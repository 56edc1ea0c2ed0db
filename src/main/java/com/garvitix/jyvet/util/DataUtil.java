/*
 * Formats dates, timestamps, durations and decimal strings for display as static helpers, each
 * building its own formatter per call so no formatter state is shared. getTimePrompt and format
 * turn a past moment into a Chinese relative phrase by bucketing its distance from now, with the
 * to* helpers chaining truncating divisions from milliseconds up to years.
 */
package com.garvitix.jyvet.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DataUtil {
    private static final String ONE_YEAR_AGO = "年前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_SECOND_AGO = "秒前";
    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;

    /**
     * style must be "common", "chinese" or "chinese_time"; any other value leaves sdf null and the
     * format call throws NullPointerException.
     */
    public static String getDate(Date date, String style) {
        SimpleDateFormat sdf = null;
        if ("common".equals(style)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        } else if ("chinese".equals(style)) {
            sdf = new SimpleDateFormat("yyyy年MM月dd日");
        }else if ("chinese_time".equals(style)) {
            sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        return sdf.format(date);
    }

    /**
     * timeStamp is epoch milliseconds as a decimal string; a non-numeric value throws
     * NumberFormatException.
     */
    public static String getDate(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(Long.parseLong(timeStamp)));
    }

    /**
     * Date and time to the minute, e.g. "2017-03-05 14:30".
     */
    public static String getDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * A playback position or length in milliseconds as "mm:ss", or "H:mm:ss" from one hour on.
     * Example: 65000 gives "01:05", 3725000 gives "1:02:05"; negative values count as 0.
     */
    public static String formatTime(long millis) {
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Any parse failure returns the input unchanged, e.g. "3.14159" gives "3.14" but "abc" stays
     * "abc".
     */
    public static String getDecimalTwoPlaces(String value) {
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            value = df.format(Double.parseDouble(value));
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 根据秒级时间戳，返回中文的相对时间描述（x秒前、x分钟前、x小时前、昨天、x天前、x月前、x年前）
     */

    @SuppressWarnings("deprecation")
    public static String getTimePrompt(String timeStamp) {
        // Appending "000" turns the seconds timestamp into milliseconds, e.g. "1500000000" becomes
        // 1500000000000.
        Date date = new Date(Long.parseLong(timeStamp+"000"));
        return format(date);
    }

    /**
     * Buckets by elapsed milliseconds: under a minute as seconds, under 45 minutes as minutes,
     * under 24 hours as hours, under 48 hours as yesterday, under 30 days as days, under 336 days
     * (48 weeks) as 30-day months, otherwise as 360-day years. Zero counts are raised to 1, e.g.
     * 50 minutes gives 1小时前 and a future date, with its negative delta, gives 1秒前.
     */
    public static String format(Date date){
        String text;
        Date now = new Date();
        long delta = now.getTime() - date.getTime();
        if (delta < 1L * ONE_MINUTE){
            long seconds = toSeconds(delta);
            text = (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        } else if (delta < 45L * ONE_MINUTE){
            long minutes = toMinutes(delta);
            text = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (delta < 24L * ONE_HOUR){
            long hours = toHours(delta);
            text = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        } else if (delta < 48L * ONE_HOUR){
            text = "昨天";
        } else if(delta < 30 * ONE_DAY ){
            long days = toDays(delta);
            text = (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        } else if(delta < 12 * 4 * ONE_WEEK){
            long month = toMonths(delta);
            text = (month <=0 ? 1:month) + ONE_MONTH_AGO;
        } else{
            long year = toYears(delta);
            text = (year <= 0 ? 1 :  year) + ONE_YEAR_AGO;
        }
        return text;
    }

    private static long toSeconds(long date){
        return date/1000L;
    }
    /**
     * Each step truncates, e.g. 119 seconds counts as 1 minute.
     */
    private static long toMinutes(long date){
        return toSeconds(date)/60L;
    }
    private static long toHours(long date){
        return toMinutes(date)/60L;
    }
    private static long toDays(long date){
        return toHours(date)/24L;
    }
    private static long  toMonths(long date){
        return toDays(date)/30L;
    }
    private static long toYears(long date){
        return toMonths(date)/12L;
    }

}
