/*
 * Static helpers for posting work to the main thread, plus small unit and string utilities. One
 * Handler on the main looper is created on first use and shared by post, runOnUiThread and
 * postDelayed.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UiHandler {
    public static Handler mainHandler;

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static void runOnUiThread(Runnable runnable) {
        // A null runnable is ignored rather than posted.
        if (runnable != null) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(runnable);
        }
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static void post(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void postDelayed(long delay, Runnable runnable) {
        if (runnable != null) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            // delay is in milliseconds, counted from this call.
            mainHandler.postDelayed(runnable, delay);
        }
    }

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) > 0;
    }

}
