/*
 * Static facade that forwards each call unchanged to helper classes, so results, null handling and
 * errors all come from those helpers. ListUtils itself adds no logic.
 */
package com.example.administrator.cleaner;

import java.util.List;

public final class ListUtils extends CollectionHelpers {

    public static <T> T getLast(List<? extends T> list) {
        return CollectionHelpers.last(list);
    }

    public static <T> T first(Iterable<? extends T> iterable) {
        return CollectionHelpers.first(iterable);
    }

    public static <T> int sizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionSizes.sizeOrDefault(iterable, defaultSize);
    }

    public static <T> List<T> emptyList() {
        return EmptyLists.emptyList();
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionHelpers.toList(iterable);
    }

    /**
     * For a single argument the compiler picks this overload over the varargs one, giving a
     * singleton list instead of an array-backed one.
     */
    public static <T> List<T> listOf(T element) {
        return SingletonListWrapper.singletonList(element);
    }

    public static <T> List<T> listOf(T... elements) {
        return EmptyLists.listOf(elements);
    }

    public static <T> boolean contains(Iterable<? extends T> iterable, T element) {
        return CollectionHelpers.contains(iterable, element);
    }

    public static <T> List<T> drop(Iterable<? extends T> iterable, int count) {
        return CollectionHelpers.drop(iterable, count);
    }

    /**
     * EmptyLists.throwError is expected to throw; the trailing throw null still ends the method
     * with a NullPointerException if it returns.
     */
    public static void unsupported() {
        EmptyLists.throwError();
        throw null;
    }

    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        ListSorts.sort(list);
    }
}
