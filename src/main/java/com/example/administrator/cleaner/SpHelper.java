package com.example.administrator.cleaner;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {
    private static SharedPreferences getPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. All helpers share this one file.
        return context.getSharedPreferences("com.memory.cleaner.master_sp", 0);
    }

    public static void putInt2(Context context, String key, int value) {
        // commit writes synchronously and blocks the caller until the write is on disk.
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt2(Context context, String key, int defValue) {
        // Returns defValue when the key is absent.
        return getPrefs(context).getInt(key, defValue);
    }

    public static void putLong3(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static long getLong3(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }
}
