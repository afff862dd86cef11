package com.common.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date maths on times in milliseconds, by calendar day in the device's time zone.
 */
public class DateUtil {

    /** The time a text gives in a pattern; 0 when it does not parse. */
    public static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    public static String format(long millis, String pattern) {
        return DateFormatUtil.format(millis, pattern);
    }

    public static boolean isSameDay(long first, long second) {
        return startOfDay(first) == startOfDay(second);
    }

    /** Whether two times fall on the same month and day, in any years. */
    public static boolean isSameDate(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && a.get(Calendar.DAY_OF_MONTH) == b.get(Calendar.DAY_OF_MONTH);
    }

    /** Calendar days from one time to another: negative when {@code to} lies before {@code from}. */
    public static long getDaysBetween(long from, long to) {
        return Math.round((startOfDay(to) - startOfDay(from)) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Days from now until the next yearly return of a date's month and day: 0 when it is today.
     */
    public static long getDaysUntil(long date, long now) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(date);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(startOfDay(now));
        int year = next.get(Calendar.YEAR);
        next.set(year, target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH));
        if (next.getTimeInMillis() < startOfDay(now)) {
            next.set(year + 1, target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH));
        }
        return getDaysBetween(now, next.getTimeInMillis());
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
