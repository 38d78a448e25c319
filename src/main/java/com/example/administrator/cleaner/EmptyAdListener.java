package com.example.administrator.cleaner;

/**
 * No-op AdFailure, so a subclass overrides only the events it needs.
 */
public class EmptyAdListener implements AdFailure {



    @Override
    public void onAdLoaded(String adId) {

    }

    @Override
    public void onAdFailed(LoadException ex) {

    }

    @Override
    public void onAdShown(String adId) {

    }

    @Override
    public void onAdClosed() {

    }
}
