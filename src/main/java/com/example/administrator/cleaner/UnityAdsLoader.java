package com.example.administrator.cleaner;

import android.content.Context;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * The result type is the placement id string, because UnityAds loads by id and does not return an
 * ad object.
 */
public class UnityAdsLoader extends AdLoader2<String> {
    public UnityAdsLoader(Context context,
                          String placementId,
                          String adKeyType) {
        // No layout provider is used, so null is passed.
        super(context, placementId, adKeyType, null);
    }

    @Override
    protected void doLoad() {
        UnityAds.load(this.adUnitId,
                new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String s) {
                        // Reports this loader's id, not the id the SDK passes back.
                        UnityAdsLoader.this.onAdLoaded2(adUnitId);
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s2) {
                        UnityAdsLoader.this.notifyLoadFailed(new LoadException(s2));
                    }
                });
    }
}
