/*
 * Encodes a string as US-ASCII, where characters outside ASCII become the charset's replacement
 * byte.
 */
package com.example.administrator.cleaner;

import java.nio.charset.StandardCharsets;

/**
 * The ASCII bytes of a text, as file headers hold it.
 */
class AsciiBytes {
    static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }
}
