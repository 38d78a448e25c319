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

    public synchronized long store(String placementId, AdHolder holder, AdFailure failure) {
        entries.put(++nextId, new Entry(holder, placementId, failure));
        return nextId;
    }

    public synchronized Entry getEntry(long id) {
        return entries.remove(id);
    }

    public static class Entry {
        public final AdHolder config;
        public final String placementId;
        public final AdFailure failure;

        Entry(AdHolder config, String placementId, AdFailure failure) {
            this.config = config;
            this.placementId = placementId;
            this.failure = failure;
        }
    }
}
