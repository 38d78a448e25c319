/*
 * Walks a placement's waterfall, one loader at a time, on the UI handler. start posts the first
 * step; each failure calls loadNext again with the next type, and the first success records the
 * time and the AdHolder and reports the task itself. Running out of types, or reaching a type
 * without a loader, gives one error with an empty message.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

/**
 * Tries each placement from the config in turn until one loads, and reports a single error once
 * every placement has failed or the list is empty.
 */
public abstract class AdPreloadTask {
    // 基础请求配置
    private final AdLayoutProvider config;
    // 依次尝试的条目列表
    private final List<String> placements;
    // 索引
    private int index = -1;
    // 上下文
    private final Context context;
    // 回调
    protected AdLoadListener<AdPreloadTask> callback;
    /**
     * Kept as a field, because AdCacheManager uses it as the key of the cached ad.
     */
    private final int id;
    private AdHolder result;
    private long startTime;

    public AdPreloadTask(Context context, AdLayoutProvider config, AdLoadListener<AdPreloadTask> callback) {
        // Taken once at construction, so the id stays fixed for the task's lifetime.
        id = hashCode();
        this.config = config;
        // Read once, so changes to the configuration after construction do not affect this task.
        placements = config.getPlacementIds();
        this.context = context;
        this.callback = callback;
    }

    private AdLoader2 createNextLoader() {
        // index starts at -1, so the first pre-increment picks element 0; it only moves forward
        // and never resets.
        if (!CollectionUtils.isEmpty(placements) && ++index < placements.size()) {
            String placement = placements.get(index);
            // A type with no loader gives null, which loadNext treats as the end of the list. For
            // example, with ["google_n$1", "unknown", "fb_n"], a google failure leads to
            // "unknown", the error is reported, and "fb_n" is never tried.
            return AdLoader2.create(context, placement, config.getAdUnitId(placement), config);
        }
        return null;
    }

    private void loadNext() {
        AdLoader2 loader = createNextLoader();
        if (loader == null) {
            if (callback != null) {
                // The error carries an empty message, whether the placements ran out or the list
                // was empty.
                callback.onAdError(new LoadException(""));
            }
            return;
        }
        loader.loadAd(new EmptyListener<AdHolder>() {
            @Override
            public void onAdError(LoadException e) {
                // A failed placement moves on to the next one, so failures chain until a load
                // succeeds or the placements run out.
                loadNext();
            }

            @Override
            public void onAdLoaded(AdHolder loaded) {
                // startTime and result are set only on success, so before that they stay 0 and
                // null.
                startTime = System.currentTimeMillis();
                result = loaded;
                if (callback != null) {
                    callback.onAdLoaded(AdPreloadTask.this);
                }
            }
        });
    }

    public final void start() {
        // Loading always begins from a posted runnable, never inline in start().
        UiHandler.postDelayed(0L, new Runnable() {
            @Override
            public void run() {
                loadNext();
            }
        });
    }

    public long getStartTime() {
        return startTime;
    }

    public int getId() {
        return id;
    }

    /**
     * Null until a load succeeds; AdCacheManager stores it under getId.
     */
    public AdHolder getResult() {
        return result;
    }
}
