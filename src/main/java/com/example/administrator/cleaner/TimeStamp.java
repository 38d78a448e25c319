/*
 * Constructed from a time in milliseconds; instances keep no state.
 */
package com.example.administrator.cleaner;

public class TimeStamp {
    public TimeStamp(long timeInMillis) {
    }
}
