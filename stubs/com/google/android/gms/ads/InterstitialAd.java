/* Stand-in for Google Mobile Ads, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports shown, then closed. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.load(adUnitId, listener, () -> listener.onAdLoaded());
    }

    /**
     * Nothing appears on screen here, unlike the real SDK: opened and closed are posted back to
     * back.
     */
    public void show() {
        MobileAds.post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
