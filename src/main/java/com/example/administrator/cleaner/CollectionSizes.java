/*
 * Returns a Collection's size, or defaultSize for any other Iterable, without iterating it.
 */
package com.example.administrator.cleaner;

import kotlin.collections.CollectionsKt;

/**
 * The size of an iterable when it is a collection.
 */
class CollectionSizes {
    static <T> int sizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
