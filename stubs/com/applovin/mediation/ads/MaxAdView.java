/* Stand-in for AppLovin MAX, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports displayed, then hidden. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

/** A banner: it reports displayed when it is attached to a window. */
public class MaxAdView extends FrameLayout implements MaxAd {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, MaxAdFormat format, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        // The label naming the ad unit, at the format's height, stands in for the creative that
        // the real SDK renders.
        TextView text = new TextView(activity);
        text.setText("Ad " + adUnitId);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (format.getHeightDp() * activity.getResources().getDisplayMetrics().density)));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, 204);
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdDisplayed(this);
        }
    }
}
