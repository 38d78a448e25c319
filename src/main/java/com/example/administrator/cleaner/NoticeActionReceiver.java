/*
 * Only an intent whose notify_type extra is 1 opens the target through CleanerNotificationManager;
 * a missing extra reads as 0 and, like any other value, is ignored.
 */
package com.example.administrator.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives a tap on a promo notice and opens its target.
 */
public class NoticeActionReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.example.administrator.cleaner.action.notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("notify_type", 0) == 1) {
            CleanerNotificationManager.getInstance().openTarget();
        }
    }
}
