/*
 * Answers the ad library's questions about a native interstitial for a placement and ad type by
 * passing each one to the settings provider that the remote configuration registered in
 * AdConfigCenter, and counts shows per ad network.
 */
package com.example.administrator.cleaner;

/**
 * The native interstitial settings of a placement and ad type, from the settings provider that
 * the remote configuration registers.
 */
public class AdCache {
    /**
     * Looked up on every call, so a provider registered after this object was made is used; the
     * result is null until the configuration sets one.
     */
    private AdSettingsProvider settings() {
        return AdConfigCenter.getInstance().getSettingsProvider();
    }

    /**
     * The back-block time is the provider's delay for that placement and type.
     */
    public long getBackBlockMillis(String placementId, String type) {
        return settings().getDelay(placementId, type);
    }

    /**
     * placementId plays no part here; shows are counted per network base name across all
     * placements.
     */
    public void markShown(String placementId, String type) {
        AdShowCounter.recordShow(AdManager.getInstance().getAppContext(), AdUtils.baseName(type));
    }

    public int getLayoutId(String placementId, String type) {
        return settings().getInterstitialLayout(placementId, type);
    }

    /**
     * The click flags are the provider's limit value, read as the clickable-part bit mask.
     */
    public int getClickFlags(String placementId, String type) {
        return settings().getLimit(placementId, type);
    }

    public AdSizeConfig getSizeConfig(String placementId, String type) {
        return settings().createAdSizeConfig(placementId, type);
    }
}
