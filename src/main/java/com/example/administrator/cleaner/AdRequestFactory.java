/*
 * Builds a placement's interstitial waterfall: each ad type paired with its ad unit, in the
 * configured order.
 */
package com.example.administrator.cleaner;

import com.example.administrator.cleaner.ad.lib.internal.loader.AdPlacementPair;

import java.util.ArrayList;
import java.util.List;

/**
 * The interstitial waterfall of a placement: each ad type with its ad unit.
 */
public class AdRequestFactory {
    public static List<AdPlacementPair> create(String placementId, boolean preload) {
        List<AdPlacementPair> pairs = new ArrayList<>();
        for (String type : AdManager2.getInstance().getPlacementIds(placementId, preload)) {
            // The ad unit is resolved from the placement and the type, with the third argument as
            // the fallback when nothing is configured.
            pairs.add(new AdPlacementPair(ValueResolver.resolve(placementId, type, ""), type));
        }
        return pairs;
    }
}
