/*
 * Gives Java callers Kotlin's read-only list factories.
 */
package com.example.administrator.cleaner;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Read-only lists, on Kotlin's collection functions.
 */
class EmptyLists {
    static <T> List<T> emptyList() {
        return CollectionsKt.emptyList();
    }

    @SafeVarargs
    static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    static void throwError() {
        // Always throws; it never returns normally.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
