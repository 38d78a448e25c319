/* Stand-in for Google Mobile Ads, which no registry serves: only the members the app calls. */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

/** A native ad whose texts are made from its ad unit; it has no images or video. */
public class UnifiedNativeAd {
    private final String adUnitId;
    private final AdListener listener;

    public UnifiedNativeAd(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "Sponsored by " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    /**
     * Always null in this stub; the real ad returns its icon image when it has one.
     */
    public NativeAd.Image getIcon() {
        return null;
    }

    public VideoController getVideoController() {
        return new VideoController();
    }

    void recordImpression() {
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    void recordClick() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
