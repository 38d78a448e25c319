/*
 * Each call builds a fresh StatFs over the data directory, so the figures are read anew on every
 * call and never cached.
 */
package com.example.administrator.cleaner;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free and total size of the data partition, in bytes.
 */
public class StorageUtils {
    public static long getAvailableDataSize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static long getTotalDataSize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }
}
