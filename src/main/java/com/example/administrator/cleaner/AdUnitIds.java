/*
 * Looks up a placement name in the remote configuration under its code.
 */
package com.example.administrator.cleaner;

/**
 * Placement names that the remote configuration gives under their codes.
 */
public class AdUnitIds {
    public static String get(String code) {
        return RemoteConfigManager.getInstance().getValue(code, String.class);
    }
}
