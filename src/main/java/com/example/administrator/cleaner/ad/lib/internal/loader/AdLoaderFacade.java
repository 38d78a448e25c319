/*
 * Static entry points onto the AdCache2 singleton for ads tied to an Activity. loadAds wraps the
 * activity and label in an AdRequest2 and starts loading the given placement pairs. The remaining
 * methods check readiness, get the ad type, show or release by an int request id, and each passes
 * that id straight to AdCache2.
 */
package com.example.administrator.cleaner.ad.lib.internal.loader;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.example.administrator.cleaner.AdRequest2;
import com.example.administrator.cleaner.AdFailure;
import com.example.administrator.cleaner.AdCache2;
import com.example.administrator.cleaner.EmptyListener;

import java.util.List;

public class AdLoaderFacade {

    /**
     * The returned int comes straight from AdCache2.load and is not checked here.
     */
    public static int loadAds(Activity act, String label, List<AdPlacementPair> placements, EmptyListener listener) {
        AdRequest2 request = new AdRequest2(act, label,
                "",
                "",
                "");
        return AdCache2.getInstance().load(act, label, placements, request, listener);
    }


    public static boolean isReady(int requestId) {
        return AdCache2.getInstance().isReady(requestId);
    }

    public static String getAdType(int requestId) {
        return AdCache2.getInstance().getAdType(requestId);
    }

    public static boolean show(@NonNull Activity act, int requestId, AdFailure listener) {
        return AdCache2.getInstance().show(act, requestId, listener);
    }

    public static void release(int requestId) {
        AdCache2.getInstance().release(requestId);
    }
}
