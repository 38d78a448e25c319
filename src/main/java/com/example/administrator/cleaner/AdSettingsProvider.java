/*
 * Per-placement, per-type settings of native interstitials, which AdCache reads on every call.
 */
package com.example.administrator.cleaner;

/**
 * Per placement and ad type settings of native interstitials.
 */
public interface AdSettingsProvider {
    long getInterval(String placementId, String type);

    int getInterstitialLayout(String placementId, String type);

    AdSizeConfig createAdSizeConfig(String placementId, String type);

    /**
     * AdCache uses this value as the bit mask of clickable parts.
     */
    int getLimit(String placementId, String type);

    /**
     * AdCache returns this value as the back-block time in milliseconds.
     */
    long getDelay(String placementId, String type);
}
