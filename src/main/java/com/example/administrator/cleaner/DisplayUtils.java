/*
 * Converts between dp and pixels and reports screen sides, reading DisplayMetrics from the
 * application context on every call.
 */
package com.example.administrator.cleaner;

import android.util.DisplayMetrics;

import com.example.administrator.cleaner.base.app.BaseApplication;

/**
 * Sizes on this device's screen.
 */
public class DisplayUtils {
    private static DisplayMetrics metrics() {
        return BaseApplication.getContext().getResources().getDisplayMetrics();
    }

    public static int dpToPx(int dp) {
        return UiHandler.dpToPx(BaseApplication.getContext(), dp);
    }

    public static int pxToDp(float px) {
        // Adding 0.5 before the cast rounds to nearest. At density 3.0, 46 px gives 15.33 + 0.5 =
        // 15.83, which becomes 15, while 47 px gives 16.17, which becomes 16.
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getLongestScreenSide() {
        // Taking max and min of width and height makes the result the same in either orientation.
        return Math.max(metrics().widthPixels, metrics().heightPixels);
    }

    public static int getShortestScreenSide() {
        return Math.min(metrics().widthPixels, metrics().heightPixels);
    }
}
