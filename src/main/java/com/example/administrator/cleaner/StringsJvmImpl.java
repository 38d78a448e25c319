/*
 * Wrappers over StringsKt.replace and contains; the five-argument form clears ignoreCase when its
 * mask bit is set, then calls the plain form.
 */
package com.example.administrator.cleaner;

import kotlin.text.StringsKt;

/**
 * String helpers on Kotlin's text functions; mask as in StringsImpl.
 */
class StringsJvmImpl {
    static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object unused) {
        // Here bit 8 stands for ignoreCase, the fourth argument, so mask 8 gives a case-sensitive
        // replace.
        return StringsKt.replace(text, oldValue, newValue, (mask & 8) == 0 && ignoreCase);
    }

    static boolean containsIgnoreCase(String text, String other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    static boolean containsIgnoreCase(String text, String other, boolean ignoreCase, int mask, Object unused) {
        // Bit 4 clears ignoreCase, the third argument.
        return containsIgnoreCase(text, other, (mask & 4) == 0 && ignoreCase);
    }
}
