/*
 * Delegates to Kotlin's CollectionsKt.sort, which reorders the given mutable list itself and
 * returns nothing.
 */
package com.example.administrator.cleaner;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Sorts a list in place in natural order.
 */
class ListSorts {
    static <T extends Comparable<? super T>> void sort(List<T> list) {
        CollectionsKt.sort(list);
    }
}
