/* Stand-in for the MoPub SDK, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports shown, then dismissed; a native ad's texts come from its ad unit. */
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;

public interface MoPubAdRenderer {
    /** Inflates the ad's layout and fills in its texts. */
    View render(Context context, NativeAd ad);
}
