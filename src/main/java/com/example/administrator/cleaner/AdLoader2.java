/*
 * Base of every network loader. The factory methods pick a subclass by the type's base name.
 * loadAd stores the listener and calls doLoad, and the subclass ends each load through
 * notifyLoaded or notifyLoadFailed, which set finished and pass the result, wrapped in an AdHolder
 * tagged with the type, to the listener. destroy drops the listener so that late results reach no
 * one.
 */
package com.example.administrator.cleaner;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the ad network loaders: loads one ad of one type and ad unit, and reports it, wrapped
 * with its type, or the failure to the listener.
 */
public abstract class AdLoader2<T> {
    /**
     * Private; subclasses get it through getContext.
     */
    private final Context context;
    protected final String adUnitId;
    /**
     * The ad type, such as "google_n$1".
     */
    protected final String placementId;
    protected final AdLayoutProvider settings;
    /**
     * Replaced by each loadAd call and cleared by destroy.
     */
    protected AdLoadListener<AdHolder> callback;
    /**
     * Id of a preloaded ad to use instead of loading, -1 for none.
     */
    protected int preloadId = -1;
    protected String tag;
    /**
     * False from the start of loadAd until one of the notify methods runs.
     */
    private boolean finished;

    public AdLoader2(Context context, String adUnitId, String placementId, AdLayoutProvider settings) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.placementId = placementId;
        this.settings = settings;
    }

    /**
     * The loader for an ad shown in a layout, or null for a type no loader has.
     */
    public static AdLoader2 create(Context context, String type, String adUnitId, AdLayoutProvider settings) {
        // Dispatches on AdUtils.baseName of the type, so numbered variants of one base share a
        // loader. The constructors take the ad unit before the type, the reverse of this method's
        // order.
        switch (AdUtils.baseName(type)) {
            case "google_n":
            case "google_n_i":
                return new AdMobNativeLoader(context, adUnitId, type, settings);
            case "google_b":
                return new AdMobBannerLoader(context, adUnitId, type, settings);
            case "fb_n":
            case "fb_n_i":
                return new FacebookNativeAdLoader(context, adUnitId, type, settings);
            case "fb_nb":
                return new FacebookNativeBannerLoader(context, adUnitId, type, settings);
            case "applovin_b":
            case "applovin_rb":
                return new AppLovinBannerLoader(context, adUnitId, type, settings);
            case "unity_b":
                return new UnityBannerLoader(context, adUnitId, type, settings);
            case "mopub_n":
            case "mopub_nb":
            case "mopub_n_i":
                return new MoPubNativeAdLoader(context, adUnitId, type, settings);
            default:
                // Callers get null for an unknown base name; AdPreloadTask treats that null as the
                // end of its waterfall.
                return null;
        }
    }

    /**
     * The loader for a full-screen ad; native interstitials load as native ads.
     */
    public static AdLoader2 createInterstitialLoader(Activity activity, Context context, String adUnitId, String type, AdLayoutProvider settings) {
        // Full-screen loaders get no AdLayoutProvider; only the native and banner types handled by
        // create receive the settings.
        switch (AdUtils.baseName(type)) {
            case "google_i":
                return new AdmobInterstitialLoader(context, adUnitId, type);
            case "google_o":
                return new AppOpenAdLoader(context, adUnitId, type);
            case "applovin_i":
                return new AppLovinInterstitialLoader(activity, context, adUnitId, type);
            case "unity_i":
                return new UnityAdsLoader(context, adUnitId, type);
            case "mopub_i":
                return new MopubInterstitialLoader(activity, context, adUnitId, type);
            default:
                return create(context, type, adUnitId, settings);
        }
    }

    /**
     * An implementation must finish with notifyLoaded or notifyLoadFailed, or isFinished stays
     * false and the listener never hears back.
     */
    protected abstract void doLoad();

    /**
     * Delivers a preloaded ad instead of loading, when there is one for this type.
     */
    protected boolean hasCachedAd() {
        // The default false means loadAd always calls doLoad; an override that returns true must
        // deliver the ad itself through notifyLoaded.
        return false;
    }

    protected boolean hasPreloadId() {
        // -1 is the "no preloaded ad" marker, the same value that AdLayoutProvider.getGenId
        // returns by default.
        return preloadId != -1;
    }

    protected boolean hasVideoContent(T data) {
        return false;
    }

    protected Context getContext() {
        return context;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setLabel(String label) {
        tag = label;
    }

    public void setPreloadId(int preloadId) {
        this.preloadId = preloadId;
    }

    /**
     * Starts a load that reports to the listener.
     */
    public void loadAd(AdLoadListener listener) {
        // Calling again replaces the listener and clears finished, so only the latest listener
        // gets the outcome.
        callback = listener;
        finished = false;
        if (!hasCachedAd()) {
            doLoad();
        }
    }

    public boolean isFinished() {
        return finished;
    }

    protected void notifyLoaded(T data) {
        // Set before the callback runs, so a listener that checks isFinished already sees true.
        finished = true;
        if (callback != null) {
            // Tagged with placementId, which holds the type, so getTag on the holder gives, for
            // example, "fb_n".
            callback.onAdLoaded(new AdHolder<>(placementId, data));
        }
    }

    protected void notifyLoadFailed(LoadException e) {
        finished = true;
        if (callback != null) {
            callback.onAdError(e);
        }
    }

    public void destroy() {
        // Cleared before onDestroy, so a result arriving later still sets finished but is passed
        // to nobody.
        callback = null;
        onDestroy();
    }

    /**
     * Empty hook where a subclass can release its network's ad object.
     */
    public void onDestroy() {
    }
}
