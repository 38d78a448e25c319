/*
 * Supplies the storage roots that scans search, strips a root prefix from a path, and reads an
 * app's version code.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage roots that the scanners search, and the installed version of an app.
 */
public class CachePathProvider {
    public static List<String> getCachePaths(Context context) {
        List<String> roots = new ArrayList<>();
        // The list holds just the primary external storage directory, as an absolute path.
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        return roots;
    }

    /**
     * The path below the first root that holds it, or the path itself.
     */
    public static String getRelativePath(List<String> roots, String path) {
        for (String root : roots) {
            // A plain prefix test. With root "/storage/emulated/0", the path
            // "/storage/emulated/0/Download/a.apk" gives "/Download/a.apk", keeping the leading
            // slash.
            if (path.startsWith(root)) {
                return path.substring(root.length());
            }
        }
        return path;
    }

    /**
     * The installed version code of the package, or -1 when it is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 lets callers tell an uninstalled package from an installed one without catching
            // the exception.
            return -1;
        }
    }
}
