/* Stand-in for Google Mobile Ads, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports shown, then closed. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
