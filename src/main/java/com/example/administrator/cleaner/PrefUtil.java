package com.example.administrator.cleaner;

/**
 * Static reads from the app's preferences, the store of PreferencesManager (numbers are kept as
 * longs there).
 */
public class PrefUtil {
    public static int getInt(String key) {
        return (int) PreferencesManager.getInstance().getLong2(key, 0);
    }

    public static boolean getBoolean(String key) {
        return PreferencesManager.getInstance().getBoolean2(key, false);
    }

    public static boolean getBooleanWithDefault(String key, boolean defValue) {
        return PreferencesManager.getInstance().getBoolean2(key, defValue);
    }
}
