/*
 * Turns a byte count into display text: format returns number and unit apart, and formatSize joins
 * them with no space. Counts below 1024 stay whole in B; larger ones are divided by 1024 until
 * they fit.
 */
package com.example.administrator.cleaner;

import java.util.Locale;

/**
 * File sizes in bytes as text: B below 1 KB, else KB, MB, GB or TB (1024 apart) with one
 * decimal.
 */
public class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Returns {number, unit}.
     */
    public static String[] format(long size) {
        if (size < 1024) {
            return new String[]{String.valueOf(size), UNITS[0]};
        }
        // Example: 1572864 divides once to 1536.0, which is still at least 1023.95, then again to
        // 1.5, giving "1.5" and "MB".
        double value = size;
        int unit = 0;
        // A value that one decimal would round up to 1024 is shown in the next unit.
        while (value >= 1024 - 0.05 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{String.format(Locale.US, "%.1f", value), UNITS[unit]};
    }

    public static String formatSize(long size) {
        String[] parts = format(size);
        return parts[0] + parts[1];
    }
}
