/* Stand-in for Google Mobile Ads, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports shown, then closed. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The answers of this stand-in: loads succeed for a non-empty ad unit, on the main thread. */
public class MobileAds {
    public static final int ERROR_CODE_NO_FILL = 3;

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void load(String adUnitId, AdListener listener, Runnable onLoaded) {
        post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            } else {
                onLoaded.run();
            }
        });
    }
}
