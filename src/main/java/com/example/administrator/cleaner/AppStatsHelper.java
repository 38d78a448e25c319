/*
 * Writes the APK name into the shared PreferencesManager under the key "apk_name", replacing any
 * earlier one.
 */
package com.example.administrator.cleaner;

import android.content.Context;

/**
 * Keeps the name of the APK that the automatic clean was opened for.
 */
public class AppStatsHelper {
    public static void recordApkName(Context context, String apkName) {
        // A null name leaves the stored name as it was.
        if (apkName != null) {
            PreferencesManager.getInstance().putString("apk_name", apkName);
        }
    }
}
