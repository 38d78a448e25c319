package com.example.administrator.cleaner;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Native-ad loader backed by the Facebook SDK. Load results come back through notifyLoaded and
 * notifyLoadFailed.
 */
public class FacebookNativeAdLoader extends AdLoader2<NativeAd>{

    public FacebookNativeAdLoader(Context context, String adUnitId, String placementId, AdLayoutProvider layoutProvider) {
        super(context, adUnitId, placementId, layoutProvider);
    }

    /**
     * Returns true only when a preload id is set and the cached holder's tag has the
     * same base name as placementId. The holder is then delivered later, on the UI thread.
     */
    @Override
    protected boolean hasCachedAd(){
        if(hasPreloadId()){
            final AdHolder adHolder = AdCacheManager.getInstance().getCachedAd(preloadId);
            if(adHolder != null && AdUtils.equalsBaseName(adHolder.getTag(), placementId)){
                UiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // callback is read when the post runs, not when it was queued, so it may
                        // have been cleared in between.
                        if (callback != null && adHolder != null) {
                            callback.onAdLoaded(adHolder);
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    @Override
    protected void doLoad() {
        try {
            final NativeAd nativeAd = new NativeAd(getContext(), adUnitId);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener(){
                @Override
                public void onMediaDownloaded(Ad ad) {
                }
                @Override
                public void onError(Ad ad, AdError error) {
                    notifyLoadFailed(new LoadException(""));
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    // Hands on the NativeAd created here rather than the listener's Ad argument,
                    // so the typed instance is delivered.
                    notifyLoaded(nativeAd);
                }
                @Override
                public void onAdClicked(Ad ad) {
                }
                @Override
                public void onLoggingImpression(Ad ad) {
                }
            }).build());
        } catch (final Exception e) {
            // A failure while building or starting the load is posted to the UI thread instead of
            // being reported from inside doLoad.
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyLoadFailed(new LoadException(e));
                }
            });
        }
    }
}
