package com.example.administrator.cleaner;

/**
 * A loaded ad together with the callback that its later events go to.
 */
public class ResultHolder<T> {
    private T value;
    private AdFailure error;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public AdFailure getError() {
        return error;
    }

    public void setError(AdFailure error) {
        this.error = error;
    }
}
