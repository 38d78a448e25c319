/*
 * Each getter first reads the type it wants. When the stored value has the other type and the read
 * throws ClassCastException, it reads that other type and converts it.
 */
package com.example.administrator.cleaner;

/**
 * Static reads from the app's preferences, the store of PreferencesManager. The settings read
 * here come under blank keys, so they share one stored value: a number reads as a flag
 * (non-zero is true) and a flag as a number (true is 1).
 */
public class PrefUtil {
    public static int getInt(String key) {
        try {
            // The cast keeps only the low 32 bits of a larger stored long.
            return (int) PreferencesManager.getInstance().getLong(key, 0);
        } catch (ClassCastException e) {
            return PreferencesManager.getInstance().getBoolean(key, false) ? 1 : 0;
        }
    }

    public static boolean getBoolean(String key) {
        return getBooleanWithDefault(key, false);
    }

    public static boolean getBooleanWithDefault(String key, boolean defValue) {
        try {
            return PreferencesManager.getInstance().getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return PreferencesManager.getInstance().getLong(key, 0) != 0;
        }
    }
}
