/*
 * Plain getters and setters with no locking; both fields stay null until set, and a new value
 * replaces the old one.
 */
package com.example.administrator.cleaner;

/**
 * A loaded ad together with the callback that its later events go to.
 */
public class ResultHolder<T> {
    private T value;
    private AdFailure callback;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public AdFailure getCallback() {
        return callback;
    }

    public void setCallback(AdFailure callback) {
        this.callback = callback;
    }
}
