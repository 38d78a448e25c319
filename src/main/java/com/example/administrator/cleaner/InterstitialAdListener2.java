/*
 * Joins display callbacks with ObjectHolder load callbacks, plus ready and destroy notices.
 */
package com.example.administrator.cleaner;

public interface InterstitialAdListener2 extends AdFailure, AdLoadListener<ObjectHolder> {
    void onAdReady();

    void onDestroy();
}
