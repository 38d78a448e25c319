/*
 * Loads a MoPub interstitial and reports load success or failure through notifyLoaded and
 * notifyLoadFailed. The activity is held weakly, and doLoad fails at once if it is missing or has
 * been collected. The ad object is created right away. The listener is attached and the load
 * started from a runnable posted to the main thread, 500 ms later if MoPub reports it is not yet
 * initialized and with no delay otherwise. onDestroy destroys the ad when one was created.
 */
package com.example.administrator.cleaner;

import android.app.Activity;
import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.lang.ref.WeakReference;

public class MopubInterstitialLoader extends AdLoader2<MoPubInterstitial> {

    /**
     * Stays null when the constructor got no activity.
     */
    private WeakReference<Activity> activityRef;
    private MoPubInterstitial ad;

    public MopubInterstitialLoader(Activity activity, Context context, String adUnitId, String placementId) {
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

        ad = new MoPubInterstitial(activityRef.get(), adUnitId);
        // Give the SDK time to finish initializing before loading
        ThreadUtil.postToMainDelayed(MoPub.isSdkInitialized() ? 0 : 500, new Runnable() {
            @Override
            public void run() {
                // The listener is attached inside the runnable, right before load, so events can
                // only arrive after the load starts.
                ad.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                        notifyLoaded(moPubInterstitial);
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                        // The error code's string form becomes the failure message.
                        notifyLoadFailed(new LoadException(moPubErrorCode.toString()));
                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
            
                    }
                });


                ad.load();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is still null if doLoad never ran or returned early for lack of an activity.
        if (ad != null) {
            ad.destroy();
        }
    }
}
