/*
 * Static Java wrappers over Kotlin's CollectionsKt, so other code calls these functions as plain
 * static methods.
 */
package com.example.administrator.cleaner;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * List and iterable helpers, on Kotlin's collection functions.
 */
class CollectionHelpers {
    /**
     * Throws NoSuchElementException on an empty list, as Kotlin's last does. first behaves the
     * same for an empty iterable.
     */
    static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    static <T> T first(Iterable<? extends T> iterable) {
        return CollectionsKt.first(iterable);
    }

    static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    static <T> boolean contains(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.contains(iterable, element);
    }

    /**
     * Returns the elements after the first count, and a negative count throws
     * IllegalArgumentException.
     */
    static <T> List<T> drop(Iterable<? extends T> iterable, int count) {
        return CollectionsKt.drop(iterable, count);
    }
}
