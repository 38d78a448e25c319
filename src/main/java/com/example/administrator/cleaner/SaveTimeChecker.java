/*
 * isCoolerDue reads the stored last-run time from PreferencesManager and compares its age with a
 * fixed cooldown.
 */
package com.example.administrator.cleaner;

/**
 * Whether the CPU cooler may run again: two hours after its last run, whose time CoolerActivity
 * stores.
 */
public class SaveTimeChecker {
    /**
     * 2 × 60 × 60 × 1000 = 7,200,000 ms, which fits in int arithmetic.
     */
    private static final long COOLDOWN_MILLIS = 2 * 60 * 60 * 1000;

    public static boolean isCoolerDue() {
        long cooled = PreferencesManager.getInstance().getLong("laasdfst_cooasdfler_timasdfe", 0L);
        // Strictly greater, so at exactly two hours the cooler is not yet due; with no stored time
        // the default 0 makes it due.
        return System.currentTimeMillis() - cooled > COOLDOWN_MILLIS;
    }
}
