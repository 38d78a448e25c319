/* Stand-in for the SafeDK SDK, which no registry serves: only the members the app calls, passing through what they are handed. */
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public class DetectTouchUtils {
    public static void activityOnTouch(String sdk, MotionEvent event) {
    }
}
