package com.jalmebex.mobile.ard.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date arithmetic for the repayment plans, and formatting of dates and millisecond times.
 * Day counts and comparisons go by calendar day in the default time zone, ignoring the time of
 * day.
 */
public class DateUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * A day missing from the target month moves to its last day: Jan 31 plus one month is Feb 28
     * (or 29).
     */
    public static Date addMonths(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /**
     * The settle date that comes months months after the first one. It is counted from the first
     * settle date each time, so a plan settling on the 31st returns to the 31st after a shorter
     * month.
     */
    public static Date calculateNextSettleDate(Date firstSettleDate, int months) {
        return addMonths(firstSettleDate, months);
    }

    /**
     * Returns -1, 0 or 1 as the day of date1 is before, the same as or after the day of date2.
     */
    public static int compareDate(Date date1, Date date2) {
        long day1 = startOfDay(date1);
        long day2 = startOfDay(date2);
        if (day1 < day2) {
            return -1;
        }
        return day1 == day2 ? 0 : 1;
    }

    /**
     * Number of days from begin to end, negative when end is the earlier day. Feb 5 to Mar 5,
     * 2017 gives 28.
     */
    public static int sub(Date begin, Date end) {
        return (int) Math.round((startOfDay(end) - startOfDay(begin)) / (double) DAY_MILLIS);
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Formats a time in milliseconds as yyyy-MM-dd.
     */
    public static String transferLongToDate(long millis) {
        return dateToString(new Date(millis), "yyyy-MM-dd");
    }

    /**
     * Formats a time in milliseconds as yyyy-MM-dd HH:mm:ss.
     */
    public static String transferLongToDateTime(long millis) {
        return dateToString(new Date(millis), "yyyy-MM-dd HH:mm:ss");
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
