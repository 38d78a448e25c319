/*
 * Keeps preloaded banner and native ads in one shared map keyed by load id. load wraps a
 * ListenerAdLoader whose success callback stores the loaded AdHolder under the task id and then
 * informs the caller. A caller keeps the returned id, polls isCached, and finally takes the ad out
 * with getCachedAd.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Preloaded banner and native ads: a load tries the placement's waterfall and keeps the first
 * ad that loads under the id it returns, until a loader takes it.
 */
public class AdCacheManager {
    private static final AdCacheManager instance = new AdCacheManager();
    /**
     * Always accessed while synchronized on the map itself, because the load callbacks and the
     * readers may run on different threads.
     */
    private final Map<Integer, AdHolder> cached = new HashMap<>();

    public static AdCacheManager getInstance() {
        return instance;
    }

    public int load(Context context, AdLayoutProvider params, final EmptyListener listener) {
        ListenerAdLoader loader = new ListenerAdLoader(context, params, null);
        loader.setListener(new EmptyListener<AdPreloadTask>() {
            @Override
            public void onAdLoaded(AdPreloadTask task) {
                synchronized (cached) {
                    // A second result under the same id replaces the first.
                    cached.put(task.getId(), task.getResult());
                }
                if (listener != null) {
                    listener.onAdLoaded(task.getResult());
                }
            }

            @Override
            public void onAdError(LoadException e) {
                if (listener != null) {
                    listener.onAdError(e);
                }
            }
        });
        // Returned before any ad has loaded; the id only becomes a key in the map once the success
        // callback runs.
        return loader.getId();
    }

    public boolean isCached(int id) {
        synchronized (cached) {
            return cached.containsKey(id);
        }
    }

    public String getCachedPlacement(int id) {
        synchronized (cached) {
            // Reads the ad type that the ad was loaded as, or null when nothing is cached under
            // the id.
            return cached.containsKey(id) ? cached.get(id).getTag() : null;
        }
    }

    public AdHolder getCachedAd(int id) {
        synchronized (cached) {
            // Removes the ad as it hands it out, so each cached ad goes to one caller only, and a
            // second call returns null.
            return cached.remove(id);
        }
    }
}
