/*
 * Facebook AdListener for banner ads that forwards only clicks: onAdClicked posts a
 * ClickNotifyRunnable through ThreadUtil.postToMain, which reads callback and holder from these
 * fields. Error, load and impression events are ignored.
 */
package com.example.administrator.cleaner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class FacebookClickListener implements AdListener {
    /**
     * May be null; ClickNotifyRunnable checks it before use.
     */
    final AdFailure callback;
    final AdHolder holder;

    FacebookClickListener(AdFailure adFailure, AdHolder adHolder) {
        this.callback = adFailure;
        this.holder = adHolder;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        ThreadUtil.postToMain(new ClickNotifyRunnable(this));
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
