/*
 * Adds nothing to MoPubNativeAdLoader; it loads a MoPub native ad exactly the way its parent does.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Load MoPub native ad through its SDK.
 */
public class NativeAdLoader extends MoPubNativeAdLoader {
    public NativeAdLoader(Context context, @NonNull String adUnitId, String placementId, AdLayoutProvider layoutProvider) {
        super(context, adUnitId, placementId, layoutProvider);
    }
}
