/* Stand-in for Facebook Audience Network, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a native ad's texts come from its ad unit. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AdView extends FrameLayout implements Ad {
    private AdListener listener;

    AdView(Context context) {
        super(context);
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(AdListener adListener) {
            listener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig() {
            };
        }
    }
}
