/*
 * Listener of a shown ad. Every event is an empty default method, and full-screen opens and
 * impressions both report through onAdShown, so a listener that only overrides onAdShown hears
 * about either one.
 */
package com.example.administrator.cleaner;

/**
 * Callback of a shown ad: loaded, shown, clicked, closed, or failed to show. Every event has an
 * empty default, so a listener overrides only what it needs.
 */
public interface AdFailure {
    default void onAdLoaded(String type) {
    }

    default void onAdShown(String type) {
    }

    default void onAdClicked(String type) {
    }

    default void onAdClosed() {
    }

    default void onAdFailed(LoadException e) {
    }

    /**
     * A full-screen ad opened: it is shown.
     */
    default void onAdOpened(String type) {
        onAdShown(type);
    }

    /**
     * An ad that fires both an open and an impression reaches onAdShown twice.
     */
    default void onAdImpression(String type) {
        onAdShown(type);
    }
}
