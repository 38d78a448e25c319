/*
 * Package-manager lookups for one package name: its user-visible label and whether it can be used
 * right now. Both methods swallow lookup errors, so a missing package yields an empty label or an
 * unavailable verdict instead of an exception.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.example.administrator.cleaner.base.app.BaseApplication;

public class AppInfoUtils {
    public static String getAppLabel(Context context, String pkg) {
        return getAppLabel(context, pkg, true);
    }

    public static String getAppLabel(Context context, String pkg, boolean checkIcon) {
        String label = "";
        if (TextUtils.isEmpty(pkg)) {
            return "";
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // MATCH_UNINSTALLED_PACKAGES also matches packages that were removed but kept their
            // data, so a label can come back for those too.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkg, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            if (applicationInfo != null) {
                label = applicationInfo.loadLabel(packageManager).toString();
            }
        } catch (Exception ignored) {
        }
        // Empty when pkg is empty, the package is not found or loading fails.
        return label;
    }

    public static boolean isAppUnavailable(String pkg) {
        // Starts as true so that any exception, including a missing package, reports the app as
        // unavailable.
        boolean unavailable = true;
        try {
            ApplicationInfo applicationInfo = BaseApplication.getInstance().getPackageManager().getApplicationInfo(pkg, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            // available only when installed, enabled and neither stopped nor suspended
            if (applicationInfo != null && !hasFlag(applicationInfo.flags, ApplicationInfo.FLAG_STOPPED) && !hasFlag(applicationInfo.flags, ApplicationInfo.FLAG_SUSPENDED) && applicationInfo.enabled) {
                unavailable = false;
            }
            return unavailable;
        } catch (Throwable ignored) {
            return unavailable;
        }
    }

    public static boolean hasFlag(int flags, int flag) {
        // A nonzero masked result means the bit is set, e.g. flags 0x5 with flag 0x4 gives 4 > 0,
        // so true.
        return (flags & flag) > 0;
    }
}
