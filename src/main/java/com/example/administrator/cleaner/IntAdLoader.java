/*
 * Shows an AdIntView for one numbered ad type as soon as an IntAdLoader is constructed. The type
 * number picks an ad unit id from a static map. The request adds a top offset of 26 dp and returns
 * the caller's cache id as its gen id. The view is added to the given container before loading
 * starts. Any ad event reported to the listener applies CoreManager's pending init.
 */
package com.example.administrator.cleaner;

import android.app.Activity;
import android.widget.LinearLayout;

import com.example.administrator.cleaner.ad.lib.internal.loader.AdIntView;
import com.example.administrator.cleaner.base.app.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class IntAdLoader {

    /**
     * Types 1 through 6 each map to an id looked up from AdUnitIds; any other number finds no
     * entry.
     */
    private static Map<Integer, String> adTypeNames = new HashMap<Integer, String>() {{
        put(5, AdUnitIds.get("N_M_BU"));
        put(1, AdUnitIds.get("N_M_B"));
        put(6, AdUnitIds.get("N_M_W"));
        put(4, AdUnitIds.get("N_M_C"));
        put(3, AdUnitIds.get("N_M_S"));
        put(2, AdUnitIds.get("N_M_CS"));
    }};

    public IntAdLoader(Activity activity, int adType, LinearLayout container, int cacheId) {
        showAd(activity, adType, container, cacheId);
    }

    public static String getAdTypeName(int adType) {
        // Returns null for a type number the map does not contain.
        return adTypeNames.get(adType);
    }

    private void showAd(Activity activity, int adType, final LinearLayout container, final int cacheId) {
        // The view is built and initialised with the application context, while the request gets
        // the activity.
        AdIntView adView = new AdIntView(BaseApplication.getAppContext());
        adView.init(BaseApplication.getAppContext(), new AdRequest2(activity, adTypeNames.get(adType), "", "", "") {
            @Override
            public int getTopOffset() {
                return DisplayUtils.dpToPx(26);
            }

            @Override
            public int getGenId(String placementType) {
                // The same cache id is returned whatever placement type is asked for.
                return cacheId;
            }
        }, new NoOpAdListener() {
            @Override
            public void onAdEvent(String placementType, String placementId) {
                CoreManager.getInstance().applyPendingInit();
            }
        });
        container.addView(adView);
        // Loading starts only after the view is in the container.
        adView.load(true);
    }


    public void release() {
    }

}
