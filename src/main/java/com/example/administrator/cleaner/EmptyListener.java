package com.example.administrator.cleaner;

/**
 * An AdLoadListener with three empty callbacks, for callers that must supply a listener but ignore
 * every result.
 */
public class EmptyListener<T> implements AdLoadListener<T> {

    @Override
    public void onAdError(LoadException exception) {
    }

    @Override
    public void onAdLoaded(T result) {
    }

    @Override
    public void onAdEvent(String type, String placementId) {
    }
}
