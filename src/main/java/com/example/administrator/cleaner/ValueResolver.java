/*
 * Builds the key by joining placementId and type with a slash, so "home" and "banner" give
 * "home/banner", and passes defValue through as the fallback.
 */
package com.example.administrator.cleaner;

/**
 * The ad unit of an ad type in a placement, from the remote configuration under
 * "placement/type", else the given default.
 */
public class ValueResolver {
    public static String resolve(String placementId, String type, String defValue) {
        return RemoteConfigManager.getInstance().getValueOrDefault(placementId + "/" + type, String.class, defValue);
    }
}
