/*
 * decode returns its argument unchanged, so callers get back the text they pass.
 */
package com.example.administrator.cleaner;

/**
 * Names the scanners use, as the code gives them; nothing is decoded here.
 */
public class StringDecoder {
    public static String decode(String text) {
        return text;
    }
}
