/*
 * Loads a Unity banner through AdLoader2. doLoad creates the BannerView and registers a listener
 * that reports success through notifyLoaded and failure through notifyLoadFailed, then starts
 * loading. onDestroy destroys the view.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

/**
 * banner
 */
public class UnityBannerLoader extends AdLoader2<BannerView> {

    /**
     * Holds the banner from the latest doLoad so that onDestroy can destroy it; each doLoad
     * replaces the reference.
     */
    BannerView bannerView;

    public UnityBannerLoader(Context context, String adUnitId, String placementId, AdLayoutProvider layoutProvider) {
        super(context, adUnitId, placementId, layoutProvider);
    }

    @Override
    protected void doLoad() {
        // The banner is built on the activity from settings, not on getContext().
        bannerView = new BannerView(settings.getActivity(), adUnitId, settings.getUnityBannerSize(getContext()));
        bannerView.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(final BannerView bannerAdView) {
                notifyLoaded(bannerAdView);
            }

            @Override
            public void onBannerFailedToLoad(final BannerView bannerAdView, final BannerErrorInfo errorInfo) {
                // Only the error message is passed on, wrapped in a LoadException.
                notifyLoadFailed(new LoadException(errorInfo.errorMessage));
            }

            @Override
            public void onBannerLeftApplication(final BannerView bannerAdView) {

            }

            @Override
            public void onBannerClick(BannerView bannerView) {

            }
        });
        // The listener is set before load starts, so the load callbacks reach notifyLoaded or
        // notifyLoadFailed.
        bannerView.load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is still null if doLoad never ran.
        if(bannerView != null){
            bannerView.destroy();
        }
    }
}
