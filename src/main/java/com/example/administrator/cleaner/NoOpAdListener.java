/*
 * Every callback of InterstitialAdListener2 has an empty body, so events a subclass leaves alone
 * have no effect.
 */
package com.example.administrator.cleaner;

/**
 * An in-layout ad listener that does nothing, for callers that override some events.
 */
public class NoOpAdListener implements InterstitialAdListener2 {
    @Override
    public void onAdLoaded(ObjectHolder loaded) {
    }

    @Override
    public void onAdError(LoadException e) {
    }

    @Override
    public void onAdEvent(String type, String placementId) {
    }

    @Override
    public void onAdReady() {
    }

    @Override
    public void onDestroy() {
    }
}
