/*
 * Requests a portrait AdMob app-open ad for this loader's ad unit and passes the outcome to the
 * base loader. A loaded ad goes to notifyLoaded. A failure is wrapped in a LoadException that
 * carries the SDK's error message and goes to notifyLoadFailed.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Load AdMob AppOpen ad.
 */
public class AppOpenAdLoader extends AdLoader2<AppOpenAd> {
    /**
     * No load listener is passed to the base loader. Results reach it only through notifyLoaded and
     * notifyLoadFailed.
     */
    public AppOpenAdLoader(Context context, @NonNull String adUnitId, String placementId) {
        super(context, adUnitId, placementId, null);
    }

    @Override
    protected void doLoad() {
        AppOpenAd.AppOpenAdLoadCallback callback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                notifyLoaded(appOpenAd);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                notifyLoadFailed(new LoadException(loadAdError.getMessage()));
            }
        };

        // The ad request is built fresh from AdUtils on every doLoad call, and the callback above
        // is the only way results get back to the base class.
        AppOpenAd.load(getContext(), adUnitId, AdUtils.createAdRequestBuilder(getContext()).build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, callback);
    }
}
