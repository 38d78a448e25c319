/* Stand-in for Unity Ads, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty placement fails); a show reports started, then completed. */
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
