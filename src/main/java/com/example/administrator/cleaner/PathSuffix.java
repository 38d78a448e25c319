/*
 * get returns its argument unchanged, so get("Download") is "Download".
 */
package com.example.administrator.cleaner;

/**
 * A folder below a storage root, as the code gives it; nothing is decoded here.
 */
public class PathSuffix {
    public static String get(String suffix) {
        return suffix;
    }
}
