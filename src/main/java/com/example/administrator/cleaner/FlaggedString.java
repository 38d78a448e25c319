/*
 * Pairs a string with a boolean flag in two public, mutable fields.
 */
package com.example.administrator.cleaner;

public class FlaggedString {
    public String text;
    public boolean enabled;
    public FlaggedString(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }


}
