/*
 * Thin wrappers over kotlin.text.StringsKt, each taking a mask and a last argument named unused. A
 * set mask bit swaps the matching argument for its default before the call.
 */
package com.example.administrator.cleaner;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * String helpers on Kotlin's text functions. A set bit of mask stands for a left-out argument,
 * which then takes its default: bit 2 the second argument, bit 4 the third, bit 8 the fourth.
 */
class StringsImpl {
    static int indexOfChar(CharSequence text, char ch, int startIndex, boolean ignoreCase, int mask, Object unused) {
        // Example: mask 2 searches from index 0 whatever startIndex is, and mask 4 forces a
        // case-sensitive search.
        return StringsKt.indexOf(text, ch, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    static String replaceChar(String text, char oldChar, String newValue, int mask, Object unused) {
        // mask is not read here; every occurrence of the character is replaced, matching case.
        return text.replace(String.valueOf(oldChar), newValue);
    }

    static List split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object unused) {
        // Mask 8 turns limit into 0, which Kotlin's split takes as no limit.
        return StringsKt.split(text, delimiters, (mask & 4) == 0 && ignoreCase, (mask & 8) != 0 ? 0 : limit);
    }

    static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
