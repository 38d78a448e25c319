/*
 * Returns Collections.singletonList for the element, an immutable one-element list, after a
 * not-null check on the result.
 */
package com.example.administrator.cleaner;

import java.util.Collections;
import java.util.List;

class SingletonListWrapper {

    public static <T> List<T> singletonList(T element) {
        List list = Collections.singletonList(element);
        NullChecks.checkNotNull(list, "java.util.Collections.singletonList(element)");
        return list;
    }


}
