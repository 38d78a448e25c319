/*
 * Counts each network's shows and clicks in the app preferences, one int per key of a prefix plus
 * the base name; the first call stores 1, because a missing key reads as 0.
 */
package com.example.administrator.cleaner;

import android.content.Context;

/**
 * Counts the shows and clicks of each ad network, in the app's preferences.
 */
public class AdShowCounter {
    public static void recordShow(Context context, String baseName) {
        increment(context, "ad_show_" + baseName);
    }

    public static void recordClick(Context context, String baseName) {
        increment(context, "ad_click_" + baseName);
    }

    private static void increment(Context context, String key) {
        PrefsHelper.putInt(context, key, PrefsHelper.getInt(context, key, 0) + 1);
    }
}
