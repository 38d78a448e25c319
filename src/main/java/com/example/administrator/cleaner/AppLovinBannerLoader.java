package com.example.administrator.cleaner;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

public class AppLovinBannerLoader extends AdLoader2<MaxAdView> {
    public AppLovinBannerLoader(Context context, String appKey, String placementId, AdLayoutProvider paramAdLoadListener2) {
        super(context, appKey, placementId, paramAdLoadListener2);
    }

    @Override
    protected void doLoad() {
        // MaxAdView is built from the activity, so without one the load fails at once and no view
        // is created.
        if (settings.getActivity() == null) {
            notifyLoadFailed(new LoadException("activity context is null"));
            return;
        }
        final MaxAdView adsView;
        adsView = new MaxAdView(adUnitId, settings.getAdFormat(placementId), settings.getActivity());
        adsView.setListener(new MaxAdViewAdListener() {

            @Override
            public void onAdLoadFailed(String s, int i) {
                // Only the numeric error code reaches the listener; the ad unit string is dropped.
                notifyLoadFailed(new LoadException("Error code: " + i));
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // The same view that was loaded is handed on, ready to be attached.
                onAdLoaded2(adsView);
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, int i) {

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
        // Results arrive later through the listener above, not from this call.
        adsView.loadAd();
    }

}
