/*
 * Builds the hex string one byte at a time.
 */
package com.example.administrator.cleaner;

/**
 * Header bytes as text: two lowercase hex digits a byte.
 */
class ZipHeaderProvider {
    static String encode(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes to two digits: byte -1 becomes "ff", and 10
            // becomes "0a".
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }
}
