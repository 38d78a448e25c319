/*
 * A non-null value passes silently; for null, Kotlin's Intrinsics throws a NullPointerException
 * whose message names the expression.
 */
package com.example.administrator.cleaner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fails with the expression's text when a value that must not be null is null.
 */
class NullChecks {
    static void checkNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
