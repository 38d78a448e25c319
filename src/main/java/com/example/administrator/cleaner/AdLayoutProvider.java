/*
 * Everything a loader asks about one placement: its waterfall of ad types, the ad unit of each,
 * and each network's layout, view binders, sizes and timings. For example, flags of 17 make the
 * icon and the call to action clickable (1 + 16).
 */
package com.example.administrator.cleaner;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdFormat;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.ViewBinder;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.List;

/**
 * What the ad pipeline asks about a placement: its waterfall of ad types, the ad unit of each,
 * and how each network's ad is laid out, sized and timed.
 */
public interface AdLayoutProvider {
    String getPlacementId();

    /**
     * The waterfall that AdPreloadTask reads once at construction and tries in order.
     */
    List<String> getPlacementIds();

    /**
     * Maps each ad type of the waterfall to the ad unit its loader requests.
     */
    String getAdUnitId(String type);

    /**
     * The id of a preloaded ad to use first, or -1 for none.
     */
    default int getGenId(String type) {
        return -1;
    }

    int getLayoutId(String type);

    AdSizeConfig getSizeConfig(String type);

    /**
     * Clickable parts: 1 icon, 2 title, 4 body, 8 media, 16 call to action.
     */
    int getFlags(String type);

    int[] getAdSize(Context context);

    int getAdHeight(Context context);

    long getLoadTime(String type);

    long getOverlayDuration(String type);

    ViewBinder getStaticViewBinder(String type);

    FacebookAdRenderer.FacebookViewBinder getFacebookViewBinder(String type);

    GooglePlayServicesViewBinder getGooglePlayViewBinder(String type);

    MaxAdFormat getAdFormat(String type);

    Activity getActivity();

    MoPubView.MoPubAdSize getMopubAdSize();

    UnityBannerSize getUnityBannerSize(Context context);
}
