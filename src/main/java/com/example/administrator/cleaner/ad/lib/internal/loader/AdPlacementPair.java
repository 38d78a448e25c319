/*
 * An immutable pairing of an ad unit id with a placement name, used as the list element that
 * AdLoaderFacade.loadAds passes to AdCache2.
 */
package com.example.administrator.cleaner.ad.lib.internal.loader;

public class AdPlacementPair {
    private String adUnitId;
    private String placementName;

    /**
     * The argument order is ad unit id first, then placement name.
     */
    public AdPlacementPair(String adUnitId, String placementName) {
        this.adUnitId = adUnitId;
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String toString() {
        return "";
    }
}
