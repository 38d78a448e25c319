/*
 * Tracks ad loaders by the id each one returns, using two maps. loadingAds holds loaders whose
 * load is still running, and activeAds holds those that finished loading. load creates and starts
 * an AdChainLoader and registers it. Its listener moves the loader into activeAds on success or
 * drops it on error, then tells the caller's callback. show first purges entries that report not
 * ready, then removes the entry for the id and shows it, so a loaded ad is shown at most once.
 * getInstance gives one shared instance, and each map is guarded by synchronizing on the map
 * itself.
 */
package com.example.administrator.cleaner;

import android.app.Activity;

import com.example.administrator.cleaner.ad.lib.internal.loader.AdPlacementPair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdCache2 {
    private Map<Integer, AdChainLoader> activeAds = new LinkedHashMap<>();
    private Map<Integer, AdChainLoader> loadingAds = new HashMap<>();
    private static volatile AdCache2 instance;
    private void removeLoading(int id) {
        synchronized (loadingAds) {
            loadingAds.remove(id);
        }
    }

    /**
     * Returns false for an id that was never loaded, is still loading, or was already shown or
     * purged.
     */
    public boolean isReady(int id) {
        boolean ready = false;
        synchronized (activeAds) {
            if (activeAds.containsKey(id)) {
                AdChainLoader loader = activeAds.get(id);
                ready = loader.isReady();
            }
        }
        return ready;
    }
    public String getAdType(int id) {
        synchronized (activeAds) {
            // isReady locks activeAds again; Java monitors are reentrant, so the nested lock does
            // not block, and an id that is not ready yields "".
            if(isReady(id))
            {
                return activeAds.get(id).getAdType();
            }
        }
        return "";
    }

    /**
     * The field is volatile, so a thread that skips the lock still sees a fully constructed
     * instance.
     */
    public static AdCache2 getInstance() {
        if (null == instance) {
            synchronized (AdCache2.class) {
                if (null == instance) {
                    instance = new AdCache2();
                }
            }
        }
        return instance;
    }

    private void removeExpired() {
        synchronized (activeAds) {
            // Entries are removed through the iterator because removing through the map while
            // iterating would throw ConcurrentModificationException.
            Iterator<Integer> iterator = activeAds.keySet().iterator();
            while (iterator.hasNext()) {
                int id = iterator.next();
                if (!activeAds.get(id).isReady()) {
                    iterator.remove();
                }
            }
        }
    }

    public int load(Activity activity, String label, List<AdPlacementPair> adPlacements,
                    AdLayoutProvider request, final EmptyListener callback) {

        final AdChainLoader loader = AdChainLoader.create(activity, AdManager.getInstance().getAppContext(),
                label, adPlacements, request);
        loader.load(new EmptyListener<AdChainLoader>() {
            @Override
            public void onAdEvent(String event, String desc) {
            }

            @Override
            public void onAdError(LoadException exception) {
                // The loader leaves loadingAds even when no callback was given.
                removeLoading(loader.getId());
                if (callback != null)
                    callback.onAdError(exception);
            }

            @Override
            public void onAdLoaded(AdChainLoader info) {
                removeLoading(info.getId());

                synchronized (activeAds) {
                    activeAds.put(info.getId(), info);
                }

                if (callback != null)
                    callback.onAdLoaded(info.getAdType());
            }
        });

        synchronized (loadingAds) {
            loadingAds.put(loader.getId(), loader);
        }
        // This id is the key that isReady, getAdType, show and release take.
        return loader.getId();
    }

    /**
     * Only loaders still in loadingAds are destroyed; an ad that already finished loading stays in
     * activeAds.
     */
    public void release(int id) {
        synchronized (loadingAds) {
            if (loadingAds.containsKey(id)) {
                loadingAds.get(id).destroy();
                loadingAds.remove(id);
            }
        }
    }

    public boolean show(Activity activity, int id, AdFailure callback) {
        removeExpired();

        synchronized (activeAds) {
            // The entry is removed before the readiness check, so a not-ready ad is discarded too,
            // and a second show with the same id returns false.
            AdChainLoader activeAd = activeAds.remove(id);
            if (null != activeAd && activeAd.isReady()) {
                activeAd.show(activity, callback);
            } else {
                return false;
            }
        }

        return true;
    }
}
