package com.common.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The day counts the festival and notepad lists show. */
public class DateUtilTest {

    private static long at(String text) {
        return DateUtil.parse(text, "yyyy-MM-dd HH:mm");
    }

    @Test
    public void daysCountByCalendarDay() {
        long now = at("2024-03-10 23:00");
        assertEquals(1, DateUtil.getDaysBetween(now, at("2024-03-11 01:00")));
        assertEquals(-9, DateUtil.getDaysBetween(now, at("2024-03-01 08:00")));
        assertTrue(DateUtil.isSameDay(now, at("2024-03-10 00:05")));
        assertFalse(DateUtil.isSameDay(now, at("2023-03-10 23:00")));
        // A yearly date: today is 0, a day already past this year counts to next year's.
        assertEquals(0, DateUtil.getDaysUntil(at("1990-03-10 12:00"), now));
        assertEquals(364, DateUtil.getDaysUntil(at("1990-03-09 12:00"), now));
        assertEquals(0, DateUtil.parse("not a date", "yyyy-MM-dd"));
    }
}
