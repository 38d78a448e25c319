/*
 * Shared key-value store over SharedPreferences. Each key goes to one of eight private preference
 * files chosen from its hash, and each getter and setter looks up that file again for its key.
 * init must run with a Context before any read or write, because getPreferences uses that context.
 * Writes use apply, so they finish asynchronously.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferencesManager {
    // Keys are spread over 8 preference files by their hash.
    private SharedPreferences getPreferences(String key) {
        // Null and empty keys both go to file 0.
        if (TextUtils.isEmpty(key)) {
            return context.getSharedPreferences("com.memory.cleaner.master_sp_index_0", Context.MODE_PRIVATE);
        }
        // A given key always maps to the same file; e.g. a hash of -13 gives 13 % 8 = 5.
        // Math.abs(Integer.MIN_VALUE) stays negative but is a multiple of 8, so that hash gives
        // index 0.
        int index = Math.abs(key.hashCode()) % 8;
        return context.getSharedPreferences("com.memory.cleaner.master_sp_index_" + index, Context.MODE_PRIVATE);
    }

    private static PreferencesManager instance;

    /**
     * Lazily creates the single instance under a lock on the class.
     */
    public static PreferencesManager getInstance() {
        if (instance == null) {
            synchronized (PreferencesManager.class) {
                if (instance == null) {
                    instance = new PreferencesManager();
                }
            }
        }
        return instance;
    }

    private Context context;


    public void init(Context context) {
        this.context = context;
    }

    public boolean contains(String key) {
        return getPreferences(key).contains(key);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences(key).edit().putBoolean(key, value).apply();
    }

    /**
     * A null value throws NullPointerException when it is unboxed.
     */
    public void putLong(String key, Long value) {
        getPreferences(key).edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        getPreferences(key).edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences(key).getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return getPreferences(key).getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return getPreferences(key).getString(key, defValue);
    }
}
