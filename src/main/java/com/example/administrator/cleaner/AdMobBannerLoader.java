package com.example.administrator.cleaner;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Loads an AdMob banner sized by the layout provider and reports it through AdLoader2.
 */
public class AdMobBannerLoader extends AdLoader2<AdView> {
    private int[] adSize;

    public AdMobBannerLoader(Context context,
                             String adUnitId,
                             String adKeyType,
                             AdLayoutProvider layoutProvider) {
        super(context, adUnitId, adKeyType, layoutProvider);
        // Read once at construction; doLoad takes index 0 as the width and index 1 as the height.
        adSize = layoutProvider.getAdSize(context);
    }

    @Override
    protected boolean hasCachedAd() {
        if (!hasMultipleCache()) {
            return false;
        }
        final AdHolder adResult2 =
                AdCacheManager.getInstance().getCachedAd(this.cacheSize);
        // A cached result is used only when its tag shares this placement's base name; otherwise
        // false lets a fresh load run.
        if (adResult2 != null
                && AdUtils.equalsBaseName(this.placementId, adResult2.getTag())) {
            // Delivered through UiUtils.post instead of inline. The callback is checked again
            // inside because it can change before the runnable runs.
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null && adResult2 != null) {
                        AdMobBannerLoader.this.callback.onAdLoaded(adResult2);
                    }
                }
            });
            return true;
        }
        return false;
    }

    @Override
    protected void doLoad() {
        Context context = this.getContext();
        final AdView adView1 = new AdView(context);
        int width = this.adSize[0];
        int height = this.adSize[1];
        adView1.setAdSize(new AdSize(width, height));
        adView1.setAdUnitId(this.adUnitId);
        adView1.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is dropped, so failures carry an empty message.
                notifyLoadFailed(new LoadException(""));
            }

            @Override
            public void onAdLoaded() {
                AdMobBannerLoader.this.onAdLoaded2(adView1);
            }
        });

        AdRequest request = AdUtils.createAdRequestBuilder(context).build();
        adView1.loadAd(request);
    }

    @Override
    public String toString() {
        return "";
    }
}
