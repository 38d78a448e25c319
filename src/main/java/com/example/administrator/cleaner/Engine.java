/*
 * Holds only the nested LoadStatus type, through which a load request reaches Glide's DiskCache.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 * The image load engine as a load request sees it.
 */
final class Engine {
    /**
     * A running load, with the disk cache that it reads.
     */
    interface LoadStatus {
        DiskCache getResourceFactory();
    }
}
