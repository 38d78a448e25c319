/*
 * Static accessors for one SharedPreferences file; every write is committed at once, and
 * saveParams stores a whole map of strings in a single commit.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.administrator.cleaner.base.app.BaseApplication;

import java.util.Map;

public class PrefsHelper {
    private static SharedPreferences getPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. All helpers share this one file.
        return context.getSharedPreferences("com.memory.cleaner.master_sp", 0);
    }

    public static void putInt(Context context, String key, int value) {
        // commit writes synchronously and blocks the caller until the write is on disk.
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        // Returns defValue when the key is absent.
        return getPrefs(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        // The same blocking commit as putInt.
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Returns defValue when the key is absent; a value stored with another type makes
        // SharedPreferences throw ClassCastException.
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static boolean contains(Context context, String key) {
        // True for a value of any type, so it tells an unset key from one that was set to the
        // default.
        return getPrefs(context).contains(key);
    }

    public static void saveParams(Map<String, String> params) {
        // Takes the application context from BaseApplication, so no caller context is needed.
        SharedPreferences.Editor editor = getPrefs(BaseApplication.getContext()).edit();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // One commit for all entries, so they are written together; existing keys are overwritten.
        editor.commit();
    }
}
