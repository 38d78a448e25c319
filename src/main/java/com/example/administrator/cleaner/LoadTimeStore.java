/*
 * Process-wide singleton whose save writes the time under ad_load_time in PrefsHelper's
 * preferences file, replacing any earlier value.
 */
package com.example.administrator.cleaner;

import android.content.Context;

/**
 * Keeps the load time of the last clicked in-layout ad.
 */
public class LoadTimeStore {
    private static LoadTimeStore instance;
    private final Context context;

    private LoadTimeStore(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized LoadTimeStore getInstance(Context context) {
        if (instance == null) {
            instance = new LoadTimeStore(context);
        }
        return instance;
    }

    public void save(long loadTime) {
        PrefsHelper.putLong(context, "ad_load_time", loadTime);
    }
}
