/*
 * Loads an AdMob interstitial for one ad unit and reports the outcome through AdLoader2's
 * notifyLoaded and notifyLoadFailed. doLoad builds the ad, attaches a listener and starts a
 * request built by AdUtils. The ad travels in a ResultHolder, and later open, leave-app and close
 * events go to that holder's callback, with open and leave-app tagged with placementId. If
 * starting the load throws, the failure is reported from a posted runnable rather than from inside
 * doLoad.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialLoader extends AdLoader2<ResultHolder<InterstitialAd>> {

    public AdmobInterstitialLoader(Context context, String adUnitId, String placementId) {
        super(context, adUnitId, placementId, null);
    }

    @Override
    protected void doLoad() {
        final InterstitialAd interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(adUnitId);
        // The holder is created before the listener so every listener method shares the same
        // instance.
        final ResultHolder<InterstitialAd> wrapper = new ResultHolder<>();
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // The SDK error code is not passed on; the failure carries an empty message.
                notifyLoadFailed(new LoadException(""));
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // getCallback() may be null, so each forwarding callback checks it before use.
                if (wrapper.getCallback() != null) {
                    wrapper.getCallback().onAdClosed();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                // A click is reported when the user leaves the app; onAdClicked itself only calls
                // super.
                if (wrapper.getCallback() != null) {
                    wrapper.getCallback().onAdClicked(placementId);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (wrapper.getCallback() != null) {
                    wrapper.getCallback().onAdOpened(placementId);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The value is set before notifyLoaded, so receivers already see the loaded ad.
                wrapper.setValue(interstitialAd);
                notifyLoaded(wrapper);
            }
        });
        AdRequest request = AdUtils.createAdRequestBuilder(getContext()).build();

        try {
            interstitialAd.loadAd(request);
            DebugLog.logDebug(tag, "\t" + hashCode() + "-loadAdmobInterstitial");
        } catch (final Exception e) {
            // With a zero delay the failure is still reported only after doLoad has returned,
            // through UiHandler.
            UiHandler.postDelayed(0, new Runnable() {
                @Override
                public void run() {
                    notifyLoadFailed(new LoadException(e));
                }
            });
        }
    }
}
