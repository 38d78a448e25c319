/* Stand-in for the MoPub SDK, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports shown, then dismissed; a native ad's texts come from its ad unit. */
package com.mopub.nativeads;

import android.view.View;

public class NativeAd {
    private final String adUnitId;
    private final MoPubAdRenderer renderer;
    MoPubNativeEventListener listener;

    NativeAd(String adUnitId, MoPubAdRenderer renderer) {
        this.adUnitId = adUnitId;
        this.renderer = renderer;
    }

    public MoPubAdRenderer getMoPubAdRenderer() {
        return renderer;
    }

    /**
     * The listener is stored, but this stub never calls it, while MoPub reports impressions and
     * clicks through it.
     */
    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    String getTitle() {
        return "Ad " + adUnitId;
    }

    String getText() {
        return "Sponsored by " + adUnitId;
    }

    String getCallToAction() {
        return "Learn more";
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
