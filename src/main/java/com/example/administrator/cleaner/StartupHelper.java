/*
 * Calling getInstance on both battery singletons creates them; their return values are not kept.
 */
package com.example.administrator.cleaner;

import android.content.Context;

/**
 * Started once CoreManager has its context: the battery state is followed from then on.
 */
public class StartupHelper {
    public static void start(Context context) {
        BatteryMonitor.getInstance(context);
        BatteryLevel.getInstance();
    }
}
