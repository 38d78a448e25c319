/*
 * Requests a Facebook native banner for the ad unit id and reports the outcome to the AdLoader2
 * base. On success the loaded NativeBannerAd itself is passed on; on error a LoadException carries
 * the SDK's message. The media, click and impression callbacks are left empty.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

/**
 * Loads a Facebook native banner and hands the ad object itself to notifyLoaded.
 */
public class FacebookNativeBannerLoader extends AdLoader2<NativeBannerAd> {
    /**
     * Replaced on each doLoad call; onAdLoaded passes this field on rather than its own Ad
     * argument.
     */
    private NativeBannerAd nativeBannerAd;

    public FacebookNativeBannerLoader(Context context,
                                      String adUnitId,
                                      String placementId,
                                      AdLayoutProvider layoutProvider) {
        super(context, adUnitId, placementId, layoutProvider);
    }

    @Override
    protected void doLoad() {
        this.nativeBannerAd = new NativeBannerAd(this.getContext(), this.adUnitId);
        // The listener is attached through the load config builder, so it is in place before
        // loading begins.
        this.nativeBannerAd.loadAd(this.nativeBannerAd.buildLoadAdConfig()
                .withAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad nativeAd) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        FacebookNativeBannerLoader.this.notifyLoadFailed(new LoadException(adError.getErrorMessage()));
                    }

                    @Override
                    public void onAdLoaded(Ad nativeAd) {
                        FacebookNativeBannerLoader.this.notifyLoaded(nativeBannerAd);
                    }

                    @Override
                    public void onAdClicked(Ad nativeAd) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                }).build());
    }
}
