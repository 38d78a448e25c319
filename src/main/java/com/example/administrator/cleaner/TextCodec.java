/*
 * Both methods return their argument unchanged, so a key reaches the configuration exactly as the
 * caller wrote it.
 */
package com.example.administrator.cleaner;

/**
 * The configuration's keys and names as the code uses them. They are opaque: the server sends
 * each key in the form that the callers pass, so nothing is decoded here.
 */
public class TextCodec {
    public static String decode(String text) {
        return text;
    }

    public static String decodeKey(String key) {
        return key;
    }
}
