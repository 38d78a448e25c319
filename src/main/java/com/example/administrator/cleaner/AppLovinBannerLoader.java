/*
 * Loads an AppLovin MAX ad view for a placement and reports the view itself as the loaded result.
 * The ad format is taken from settings for each placement. An activity from settings is required
 * before any view is created. Only load success and load failure feed back into the AdLoader2
 * flow, and the display and interaction callbacks are left empty.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

public class AppLovinBannerLoader extends AdLoader2<MaxAdView> {
    public AppLovinBannerLoader(Context context, String adUnitId, String placementId, AdLayoutProvider layoutProvider) {
        super(context, adUnitId, placementId, layoutProvider);
    }

    @Override
    protected void doLoad() {
        // MaxAdView is built with an activity, so without one the load fails at once and no view
        // is created.
        if (settings.getActivity() == null) {
            notifyLoadFailed(new LoadException("activity context is null"));
            return;
        }
        final MaxAdView adView = new MaxAdView(adUnitId, settings.getAdFormat(placementId), settings.getActivity());
        adView.setListener(new MaxAdViewAdListener() {

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                // Only the numeric code reaches the exception message.
                notifyLoadFailed(new LoadException("Error code: " + errorCode));
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // The same view built and loaded here is handed back, ready for the consumer to
                // attach.
                notifyLoaded(adView);
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {

            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }
        });
        adView.loadAd();
    }

}
