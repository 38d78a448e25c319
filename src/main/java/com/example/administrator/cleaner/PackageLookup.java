/*
 * Two stateless lookups: the home apps come from the PackageManager, and the whitelist is always
 * empty.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Packages that boosting treats specially: the home screens, and those the user lets it stop
 * although they are protected.
 */
public class PackageLookup {
    public static List<String> getHomePackages(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        List<String> packages = new ArrayList<>();
        // Every activity that answers the home intent adds its package, so a package with two such
        // activities appears twice.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(home, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        return packages;
    }

    /**
     * The user has let none by default.
     */
    public static List<String> getWhitelist() {
        // A new list on each call, so a caller that adds to it changes no other caller's list.
        return new ArrayList<>();
    }
}
