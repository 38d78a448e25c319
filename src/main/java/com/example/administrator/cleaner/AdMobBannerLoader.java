/*
 * Loads an AdMob banner sized by the layout provider, or reuses a cached ad from AdCacheManager.
 * Reuse needs a preload id and a cached tag with the same base name as this placement. Outcomes go
 * to the AdLoader2 base through notifyLoaded and notifyLoadFailed.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBannerLoader extends AdLoader2<AdView> {
    /**
     * Width at index 0 and height at index 1, taken once from the layout provider in the
     * constructor.
     */
    private int[] adSize;

    public AdMobBannerLoader(Context context,
                             String adUnitId,
                             String placementId,
                             AdLayoutProvider layoutProvider) {
        super(context, adUnitId, placementId, layoutProvider);
        adSize = layoutProvider.getAdSize(context);
    }

    @Override
    protected boolean hasCachedAd() {
        if (!hasPreloadId()) {
            return false;
        }
        final AdHolder cached = AdCacheManager.getInstance().getCachedAd(this.preloadId);
        if (cached != null
                && AdUtils.equalsBaseName(this.placementId, cached.getTag())) {
            // Delivered through UiHandler.post instead of inline. The callback is checked again
            // inside because it can change before the runnable runs.
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null && cached != null) {
                        AdMobBannerLoader.this.callback.onAdLoaded(cached);
                    }
                }
            });
            // Returning true signals that a cached ad is being delivered through the posted
            // runnable.
            return true;
        }
        return false;
    }

    @Override
    protected void doLoad() {
        Context context = this.getContext();
        final AdView adView = new AdView(context);
        adView.setAdSize(new AdSize(this.adSize[0], this.adSize[1]));
        adView.setAdUnitId(this.adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The SDK error code is dropped, and the failure carries an empty message.
                notifyLoadFailed(new LoadException(""));
            }

            @Override
            public void onAdLoaded() {
                AdMobBannerLoader.this.notifyLoaded(adView);
            }
        });

        // The request comes from AdUtils, and the result arrives later through the listener above.
        adView.loadAd(AdUtils.createAdRequestBuilder(context).build());
    }

    @Override
    public String toString() {
        return "";
    }
}
