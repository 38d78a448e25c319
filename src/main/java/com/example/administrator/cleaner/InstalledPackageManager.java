/*
 * A process-wide singleton holding the application context and a package list filled on first use.
 * getInstalledPackages queries PackageManager once and then returns the same list unless refresh
 * is true. getUserVisiblePackages queries anew on every call.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages installed on this device, kept after the first read.
 */
public class InstalledPackageManager {
    private static InstalledPackageManager instance;
    private final Context context;
    private List<PackageInfo> installedPackages;

    private InstalledPackageManager(Context context) {
        // Keeping the application context stops the static instance from holding an Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized InstalledPackageManager getInstance(Context context) {
        if (instance == null) {
            instance = new InstalledPackageManager(context);
        }
        return instance;
    }

    public synchronized List<PackageInfo> getInstalledPackages(boolean refresh) {
        // Synchronized, so concurrent first calls query only once. The caller gets the cached list
        // itself, so any change it makes is seen by later callers.
        if (refresh || installedPackages == null) {
            installedPackages = context.getPackageManager().getInstalledPackages(0);
        }
        return installedPackages;
    }

    /**
     * Packages that the user can open from the launcher, as a new list the caller may change.
     */
    public List<String> getUserVisiblePackages() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            // One package can own several launcher activities. The contains check keeps each name
            // once, in query order, at a cost linear in the list for each check.
            if (!packages.contains(packageName)) {
                packages.add(packageName);
            }
        }
        return packages;
    }
}
