/* Stand-in for the SafeDK SDK, which no registry serves: only the members the app calls, passing through what they are handed. */
package com.safedk.android.utils;

public class Logger {
    public static void d(String message) {
    }

    public static void d(String tag, String message) {
    }
}
