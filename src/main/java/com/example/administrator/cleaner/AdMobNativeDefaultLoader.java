/*
 * Native ad loader built with no layout provider, passing null for it to the shared
 * AdMobNativeLoader setup.
 */
package com.example.administrator.cleaner;

import android.content.Context;

/**
 * Default admob loader
 */
public class AdMobNativeDefaultLoader extends AdMobNativeLoader {

    public AdMobNativeDefaultLoader(Context context, String adUnitId,
                                    String placementId) {
        super(context, adUnitId, placementId, null);
    }
}
