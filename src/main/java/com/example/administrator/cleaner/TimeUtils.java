/*
 * Reads the current time through a Calendar in the default time zone: whether a timestamp falls
 * today, the start of today in epoch millis, and the current hour.
 */
package com.example.administrator.cleaner;

import android.text.format.DateUtils;

import java.util.Calendar;

public class TimeUtils {
    public static boolean isSameDay(long timestamp) {
        // Comparing day of year alone would match the same date in another year, so the
        // under-24-hour check comes first. For example, 23:00 checked at 01:00 the next day passes
        // that check but fails on the day, giving false.
        if (System.currentTimeMillis() - timestamp < DateUtils.DAY_IN_MILLIS) {
            Calendar calendarCurrent = Calendar.getInstance();
            Calendar calendarTarget = Calendar.getInstance();
            calendarTarget.setTimeInMillis(timestamp);
            if (calendarCurrent.get(Calendar.DAY_OF_YEAR) == calendarTarget.get(Calendar.DAY_OF_YEAR)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Subtracts the elapsed hours, minutes, seconds and milliseconds from now, which gives the
     * start of the local day.
     */
    public static long getStartOfDayMillis() {
        long current = System.currentTimeMillis();
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTimeInMillis(current);

        int hours = todayStart.get(Calendar.HOUR_OF_DAY);
        int mins = todayStart.get(Calendar.MINUTE);
        // At 09:15:42.300 the result is 00:00:00.000. The int products fit, since 23 h is
        // 82,800,000 ms.
        return current - (hours * 60 * 60 * 1000) - (mins * 60 * 1000)
                - todayStart.get(Calendar.SECOND) * 1000 - todayStart.get(Calendar.MILLISECOND);
    }

    public static int getHourOfDay() {
        long current = System.currentTimeMillis();
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTimeInMillis(current);
        // The value lies in 0..23, in local time.
        return todayStart.get(Calendar.HOUR_OF_DAY);
    }
}
