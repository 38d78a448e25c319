/* Stand-in for the SafeDK SDK, which no registry serves: only the members the app calls, passing through what they are handed. */
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdk) {
    }
}
