/*
 * Reads a placement's waterfall, the list of ad types to try, from the remote configuration under
 * the placement's name.
 */
package com.example.administrator.cleaner;

import java.util.List;

/**
 * The waterfall of a placement: the ad types to try in order (such as "google_n$1", "fb_n"),
 * from the remote configuration under the placement's name.
 */
public class AdManager2 {
    private static final AdManager2 instance = new AdManager2();

    public static AdManager2 getInstance() {
        return instance;
    }

    public List<String> getPlacementIds(String placementId) {
        return getPlacementIds(placementId, false);
    }

    /**
     * Every caller asks for the whole list; preload does not shorten it.
     */
    public List<String> getPlacementIds(String placementId, boolean preload) {
        // The list comes back raw; callers iterate it as strings, so each element of the
        // configured list must be a String.
        return RemoteConfigManager.getInstance().getValue(placementId, List.class);
    }
}
