/*
 * Reuses pooled objects: acquire takes a released one or builds a new one via create, and release
 * keeps at most 20, dropping the rest.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.util.Util;
import java.util.Queue;

/**
 * 可缓存指定数量的对象的对象池
 */
abstract class ObjectPool<T extends Poolable> {
    private final Queue<T> pool = Util.createQueue(20);

    public void release(T object) {
        if (pool.size() < 20) {
            pool.offer(object);
        }
    }

    T acquire() {
        Poolable poll = pool.poll();
        return poll == null ? create() : (T) poll;
    }

    abstract T create();
}
