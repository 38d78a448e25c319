/*
 * hashCache holds the hash code, which hashCode fills on demand. Each overridden mutator zeroes it
 * before delegating to ArrayMap, so the next hashCode call computes it afresh.
 */
package com.example.administrator.cleaner;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * ArrayMap subclass that caches the value of {@link #hashCode()}.
 * Every mutation resets the cached value.
 */
public final class HashCachedArrayMap<K, V> extends ArrayMap<K, V> {

    /**
     * Zero stands for "not computed", so a map whose real hash is 0 recomputes it on every call.
     */
    private int hashCache;

    public HashCachedArrayMap() {
        super();
    }

    @Override
    public void clear() {
        hashCache = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        if(hashCache == 0) {
            hashCache = super.hashCode();
        }
        return hashCache;
    }

    @Override
    public V put(K key, V value) {
        hashCache = 0;
        return super.put(key, value);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> other) {
        hashCache = 0;
        super.putAll(other);
    }

    @Override
    public V removeAt(int index) {
        hashCache = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        hashCache = 0;
        return super.setValueAt(index, value);
    }
}
