/*
 * Loads a Unity Ads placement whose id is the ad unit id. On success it passes that id string, not
 * an ad object, to notifyLoaded; on failure the SDK's message goes into a LoadException. The base
 * receives a null layout provider.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsLoader extends AdLoader2<String> {
    public UnityAdsLoader(Context context,
                          String adUnitId,
                          String placementId) {
        super(context, adUnitId, placementId, null);
    }

    @Override
    protected void doLoad() {
        UnityAds.load(this.adUnitId,
                new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        // The callback's placementId argument is ignored, and the loader's own ad
                        // unit id is reported instead.
                        UnityAdsLoader.this.notifyLoaded(adUnitId);
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
                        UnityAdsLoader.this.notifyLoadFailed(new LoadException(message));
                    }
                });
    }
}
