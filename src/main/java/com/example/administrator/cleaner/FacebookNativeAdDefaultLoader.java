/*
 * Facebook native-ad loader that passes null as the layout provider to its parent.
 */
package com.example.administrator.cleaner;

import android.content.Context;

public class FacebookNativeAdDefaultLoader extends FacebookNativeAdLoader{

    public FacebookNativeAdDefaultLoader(Context context, String adUnitId, String placementId) {
        super(context, adUnitId, placementId, null);
    }
}
