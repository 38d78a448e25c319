/*
 * Subtracts the start time stored in PrefsHelper from the current time. With nothing stored, the
 * default of now makes the result about 0.
 */
package com.example.administrator.cleaner;

import android.content.Context;

/**
 * Time since CoreManager first started, which it records on its first init.
 */
public class IntervalChecker {
    public static long getElapsedTime(Context context) {
        return System.currentTimeMillis() - PrefsHelper.getLong(context, "2fhfh3424DhfhfDFDSF", System.currentTimeMillis());
    }
}
