/*
 * Looks up per-placement numbers from the config provider under "placement/base name/setting", for
 * example "home/google_n/limit", and uses the caller's default when no value is found.
 */
package com.example.administrator.cleaner;

/**
 * Numbers per ad placement and type (click-area flags, interval and delay in milliseconds),
 * read from the remote configuration's status block under "placement/type/name"; missing ones
 * give the default.
 */
public class AdStrategy {
    private static int value(String placementId, String type, String name, int defValue) {
        ConfigProvider provider = AdConfigCenter.getInstance().getConfigProvider();
        // Integer.MAX_VALUE stands for "no value", both when no provider is set yet and when the
        // provider returns it, so a value stored as MAX_VALUE also gives the default.
        int value = provider == null ? Integer.MAX_VALUE
                : provider.configValue(placementId + "/" + AdUtils.baseName(type) + "/" + name);
        return value == Integer.MAX_VALUE ? defValue : value;
    }

    public static int getLimit(String placementId, String type, int defValue) {
        return value(placementId, type, "limit", defValue);
    }

    public static long getInterval(String placementId, String type) {
        // Interval and delay default to 0 and are widened from int to long.
        return value(placementId, type, "interval", 0);
    }

    public static long getDelay(String placementId, String type) {
        return value(placementId, type, "delay", 0);
    }
}
