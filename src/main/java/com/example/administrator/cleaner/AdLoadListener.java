/*
 * Callbacks for an asynchronous ad load: success with the loaded object, an error, or an event.
 */
package com.example.administrator.cleaner;

public interface AdLoadListener<T> {
    void onAdLoaded(T loaded);

    void onAdError(LoadException e);

    void onAdEvent(String type, String placementId);
}
