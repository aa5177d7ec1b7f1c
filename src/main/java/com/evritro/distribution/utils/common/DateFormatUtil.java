package com.evritro.distribution.utils.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats and the weekly periods (Monday to Sunday) of the bonus pool.
 */
public class DateFormatUtil {

    /**
     * A new format on every call, since a SimpleDateFormat must not be shared between threads.
     */
    public static SimpleDateFormat getFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    public static SimpleDateFormat newFormat(String pattern) {
        return getFormat(pattern);
    }

    public static SimpleDateFormat createFormat(String pattern) {
        return getFormat(pattern);
    }

    public static SimpleDateFormat getDateFormat(String pattern) {
        return getFormat(pattern);
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String format(long millis) {
        return getFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd".
     */
    public static String formatDate(long millis) {
        return getFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /**
     * Midnight at the start of the Monday of the week holding date.
     */
    public static Date periodStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // SUNDAY is 1 and MONDAY 2, so Monday goes back 0 days and Sunday 6.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return calendar.getTime();
    }

    /**
     * The start of the week after the one holding date.
     */
    public static Date nextPeriodStart(Date date) {
        return shift(periodStart(date), 7);
    }

    /**
     * The same time of day, days later (earlier when negative).
     */
    public static Date shift(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
