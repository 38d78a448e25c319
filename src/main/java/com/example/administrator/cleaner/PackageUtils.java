/*
 * Static wrappers over PackageManager and startActivity. The launch and store methods use
 * BaseApplication's context rather than one from the caller.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.example.administrator.cleaner.base.app.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Installed apps: their labels, whether one is installed, and opening an app or its store page.
 */
public class PackageUtils {
    public static Map<String, String> getAppLabels(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Map<String, String> labels = new HashMap<>();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            // Keyed by package name, so each installed app appears once; loadLabel falls back to
            // the package name when an app has no label.
            labels.put(info.packageName, info.loadLabel(packageManager).toString());
        }
        return labels;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(String packageName) {
        Context context = BaseApplication.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null intent means the package has no launcher activity or is not there; then nothing
        // is started.
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application
            // context, not from an activity; openPlayStoreUrl adds it for the same reason.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void openPlayStoreApp(String packageName) {
        openPlayStoreUrl("market://details?id=" + packageName);
    }

    public static void openPlayStoreUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(intent);
    }
}
