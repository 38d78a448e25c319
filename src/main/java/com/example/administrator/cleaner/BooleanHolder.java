/*
 * An immutable event payload holding one charging flag.
 */
package com.example.administrator.cleaner;

/**
 * Posted when the phone starts (true) or stops (false) charging.
 */
public class BooleanHolder {
    public final boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }
}
