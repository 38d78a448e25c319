/* Stand-in for Facebook Audience Network, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a native ad's texts come from its ad unit. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Shown once loaded: reports displayed, then dismissed. */
public abstract class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /**
     * Nothing appears on screen here: displayed and dismissed are posted back to back.
     */
    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
    }

    public class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig() {
            };
        }
    }
}
