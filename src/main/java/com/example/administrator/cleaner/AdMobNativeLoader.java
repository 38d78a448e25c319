/*
 * Loads Google Mobile Ads unified native ads for one placement through the AdLoader2 lifecycle.
 * hasCachedAd can answer a request from a cached ad found by preload id. Otherwise doLoad builds
 * an SDK loader. Its native-ad listener fills one ResultHolder and reports it, and its ad listener
 * forwards close, impression and open events to whatever callback that holder carries. Results and
 * failures reach the base class through notifyLoaded and notifyLoadFailed.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdMobNativeLoader extends AdLoader2<ResultHolder<UnifiedNativeAd>> {
    public AdMobNativeLoader(Context context, String adUnitId, String placementId, AdLayoutProvider layoutProvider) {
        super(context, adUnitId, placementId, layoutProvider);
    }

    @Override
    protected boolean hasCachedAd() {
        // A cached ad is reused only when a preload id is set and its tag shares the
        // placement's base name.
        if (hasPreloadId()) {
            final AdHolder cached = AdCacheManager.getInstance().getCachedAd(preloadId);
            if (cached != null && AdUtils.equalsBaseName(placementId, cached.getTag())) {
                // The cached ad is delivered later on the main thread through UiHandler, not
                // inside this call, and only if a callback is set when the posted task runs.
                UiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null && cached != null) {
                            callback.onAdLoaded(cached);
                        }
                    }
                });
                // True means a matching cached ad was found and its delivery has been posted.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void doLoad() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), adUnitId);
        // One holder per load is shared by both listeners. Each event reads the callback that has
        // been set on the holder by the time it fires; until one is set, events are dropped.
        final ResultHolder<UnifiedNativeAd> holder = new ResultHolder<>();
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                holder.setValue(nativeAd);
                notifyLoaded(holder);
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (holder.getCallback() != null) {
                    holder.getCallback().onAdClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                notifyLoadFailed(new LoadException(""));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (holder.getCallback() != null) {
                    holder.getCallback().onAdImpression(placementId);
                }
            }

            @Override
            public void onAdOpened() {
                if (holder.getCallback() != null) {
                    holder.getCallback().onAdOpened(getPlacementId());
                }
            }

            @Override
            public void onAdLoaded() {
            }
        }).build();
        // Building the request or calling loadAd may throw. The failure is posted to the main
        // thread, so notifyLoadFailed runs there rather than on the calling thread.
        try{
            adLoader.loadAd(AdUtils.createAdRequestBuilder(getContext()).build());
        } catch (Exception e) {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyLoadFailed(new LoadException(e));
                }
            });
        }
    }

    @Override
    protected boolean hasVideoContent(ResultHolder<UnifiedNativeAd> holder) {
        UnifiedNativeAd value = holder.getValue();
        if (value.getVideoController() != null) {
            return value.getVideoController().hasVideoContent();
        }
        return  false;
    }

}
