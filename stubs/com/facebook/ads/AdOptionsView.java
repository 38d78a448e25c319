/* Stand-in for Facebook Audience Network, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a native ad's texts come from its ad unit. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The ad choices badge: a plain grey square. */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
        setBackgroundColor(0xFF9E9E9E);
    }
}
