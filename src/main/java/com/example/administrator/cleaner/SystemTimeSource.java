/*
 * TimeSource that reads the wall clock in milliseconds since the epoch, through one lazily created
 * shared instance.
 */
package com.example.administrator.cleaner;

public class SystemTimeSource implements TimeSource {

    private static SystemTimeSource sInstance;

    public static SystemTimeSource getInstance() {
        if (sInstance == null) {
            sInstance = new SystemTimeSource();
        }
        return sInstance;
    }

    private SystemTimeSource() {
    }

    @Override
    public long currentTime() {
        return System.currentTimeMillis();
    }

}
