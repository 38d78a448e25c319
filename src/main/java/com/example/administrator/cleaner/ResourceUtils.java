/*
 * Every lookup uses BaseApplication's context, so callers pass only a resource id.
 */
package com.example.administrator.cleaner;

import androidx.core.content.ContextCompat;

import com.example.administrator.cleaner.base.app.BaseApplication;

/**
 * Strings and colours from the app's resources.
 */
public class ResourceUtils {
    public static String getString(int resId) {
        return BaseApplication.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        // ContextCompat resolves the colour on every API level, including those before
        // Context.getColor existed.
        return ContextCompat.getColor(BaseApplication.getContext(), resId);
    }

    public static String formatPercent(int percent) {
        return percent + "%";
    }
}
