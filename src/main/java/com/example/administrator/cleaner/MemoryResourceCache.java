/*
 * An LRU memory cache of decoded resources keyed by Key, whose budget is measured with each
 * resource's own getSize. Evictions are reported to the listener set through
 * setResourceRemovedListener, and trimMemory shrinks or empties the cache as the system signals
 * memory pressure.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemoryCache.ResourceRemovedListener;
import com.bumptech.glide.util.LruCache;
import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 内存资源缓存池
 */
public class MemoryResourceCache extends LruCache<Key, Resource<?>> implements MemoryCache {
    private ResourceRemovedListener listener;

    public MemoryResourceCache(long size) {
        super(size);
    }

    @Override
    protected void onItemEvicted(@NonNull Key key, @Nullable Resource<?> item) {
        // No callback fires until a listener is set, and evicted null items are not reported.
        if (listener != null && item != null) {
            listener.onResourceRemoved(item);
        }
    }

    @Override
    public void setResourceRemovedListener(@NonNull ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getSize(@Nullable Resource<?> item) {
        if (item == null) {
            return super.getSize(null);
        } else {
            return item.getSize();
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    public void trimMemory(int level) {
        // Background (40) and higher levels empty the cache entirely.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            // UI hidden (20) or running critical (15) halves the budget, e.g. a 64MB max trims to
            // 32MB; lower levels such as running low (10) trim nothing.
            trimToSize(getMaxSize() / 2);
        }
    }
}
