/*
 * isScreenOff is true whenever PowerManager.isInteractive is false, as when the screen has gone
 * off.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.os.PowerManager;

import com.example.administrator.cleaner.base.app.BaseApplication;

public class ProcessUtils {
    public static boolean isScreenOff() {
        PowerManager powerManager = (PowerManager) BaseApplication.getContext().getSystemService(Context.POWER_SERVICE);
        return !powerManager.isInteractive();
    }
}
