/* Stand-in for Google Mobile Ads, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports shown, then closed. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored. A label naming the ad unit, sized from adSize in dp, stands in for a
     * fetched ad.
     */
    public void loadAd(AdRequest request) {
        MobileAds.load(adUnitId, listener, () -> {
            TextView text = new TextView(getContext());
            text.setText("Ad " + adUnitId);
            float density = getResources().getDisplayMetrics().density;
            addView(text, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
