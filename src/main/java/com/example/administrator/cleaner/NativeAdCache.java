/*
 * Process-wide map from numeric id to Entry: store files the ad holder, placement and callback and
 * returns a new id, and getEntry removes the entry while returning it, so a second lookup with the
 * same id gives null.
 */
package com.example.administrator.cleaner;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a loaded native ad over to the native interstitial page, under an id the page gets
 * once.
 */
public class NativeAdCache {
    private static final NativeAdCache instance = new NativeAdCache();
    private final Map<Long, Entry> entries = new HashMap<>();
    private long nextId;

    public static NativeAdCache getInstance() {
        return instance;
    }

    public synchronized long store(String placementId, AdHolder holder, AdFailure callback) {
        // Pre-increment from 0, so the first id is 1 and no id repeats within the process.
        entries.put(++nextId, new Entry(holder, placementId, callback));
        return nextId;
    }

    public synchronized Entry getEntry(long id) {
        return entries.remove(id);
    }

    public static class Entry {
        public final AdHolder holder;
        public final String placementId;
        public final AdFailure callback;

        Entry(AdHolder holder, String placementId, AdFailure callback) {
            this.holder = holder;
            this.placementId = placementId;
            this.callback = callback;
        }
    }
}
