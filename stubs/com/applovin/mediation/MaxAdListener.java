/* Stand-in for AppLovin MAX, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports displayed, then hidden. */
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, int errorCode);

    void onAdDisplayFailed(MaxAd ad, int errorCode);
}
