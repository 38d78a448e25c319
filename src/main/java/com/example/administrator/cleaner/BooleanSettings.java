/*
 * Declares flag reads and writes keyed by a target string, plus a time-based expiry check for a
 * target.
 */
package com.example.administrator.cleaner;

/**
 * The policy flags that CoreManager consults.
 */
public interface BooleanSettings {
    boolean getFlag();

    boolean isDefault();

    boolean putFlag(boolean value, String target);

    boolean isExpired(String target, long timeMillis);

    boolean setFlag(boolean value, String target);
}
