/* Stand-in for Google Mobile Ads, which no registry serves: only the members the app calls. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Holds a native ad's views: setting the ad records an impression, and its asset views click through. */
public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView;
    private View iconView;
    private View bodyView;
    private View callToActionView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    /**
     * Empty in this stub, so no media is attached; the real view uses this view to show the ad's
     * main media.
     */
    public void setMediaView(MediaView view) {
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        for (View view : new View[]{headlineView, iconView, bodyView, callToActionView}) {
            if (view != null) {
                view.setOnClickListener(v -> ad.recordClick());
            }
        }
        new Handler(Looper.getMainLooper()).post(ad::recordImpression);
    }
}
