/*
 * Loads an AppLovin MAX interstitial and acts as its own listener, turning load success and load
 * failure into notifyLoaded and notifyLoadFailed. The activity is held weakly so the loader does
 * not keep it alive. doLoad fails at once when no activity was given or it has been collected.
 * Display, hide, click and display-failure events are received and ignored.
 */
package com.example.administrator.cleaner;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.lang.ref.WeakReference;

public class AppLovinInterstitialLoader extends AdLoader2<MaxInterstitialAd> implements MaxAdListener {
    /**
     * Stays null when the constructor got no activity.
     */
    private WeakReference<Activity> activityRef;
    private MaxInterstitialAd ad;
    public AppLovinInterstitialLoader(Activity activity, Context context, String adUnitId, String placementId) {
        super(context, adUnitId, placementId, null);
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    protected void doLoad() {
        if (activityRef == null || activityRef.get() == null) {
            notifyLoadFailed(new LoadException("activity context is null"));
            return;
        }
        // Stored in a field because onAdLoaded receives only a MaxAd, not this interstitial.
        ad = new MaxInterstitialAd(adUnitId, activityRef.get());
        ad.setListener(this);
        ad.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // Hands the stored MaxInterstitialAd to notifyLoaded, not the MaxAd argument.
        notifyLoaded(ad);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        // The message carries only the numeric error code, not the ad unit id.
        notifyLoadFailed(new LoadException("Error code: " + errorCode));
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
    }

}
