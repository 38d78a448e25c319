/*
 * Static helpers with no shared state: regex and null-tolerant checks, recursive size totals, and
 * reading an APK's identity through PackageManager without installing it.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Helpers of the junk scanners.
 */
public class ObjectUtils2 {
    public static boolean matches(String regex, CharSequence input) {
        // Pattern.matches needs the whole input to match, and it compiles the regex again on every
        // call.
        return Pattern.matches(regex, input);
    }

    /**
     * The size of a file, or of every file below a folder.
     */
    public static long getDirSize(String path) {
        File file = new File(path);
        if (file.isFile()) {
            return file.length();
        }
        // A path that is neither a file nor a listable folder, such as one that does not exist,
        // gets null from listFiles and counts as 0.
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Sizes add up bottom up: a folder with files of 10 and 20 bytes and a subfolder
                // holding one 5-byte file totals 35.
                size += getDirSize(child.getPath());
            }
        }
        return size;
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static String cleanName(String name) {
        return name == null ? "" : name.trim();
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * The app inside an APK file: its label, package and version code; empty when the file is
     * not an APK.
     */
    public static AppInfo getAppInfo(Context context, String apkPath) {
        AppInfo appInfo = new AppInfo();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, 0);
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            ApplicationInfo info = packageInfo.applicationInfo;
            // Pointing sourceDir and publicSourceDir at the archive lets loadLabel read the label
            // from the APK's own resources.
            info.sourceDir = apkPath;
            info.publicSourceDir = apkPath;
            appInfo.packageName = packageInfo.packageName;
            appInfo.name = info.loadLabel(packageManager).toString();
            appInfo.versionCode = packageInfo.versionCode;
        }
        return appInfo;
    }

    public static class AppInfo {
        public String name = "";
        public String packageName = "";
        public int versionCode;
    }
}
