/*
 * Immutable pair of the ad type string and the network's loaded ad object.
 */
package com.example.administrator.cleaner;

/**
 * A loaded ad and the ad type it was loaded as.
 */
public class AdHolder<T> {
    /**
     * Set by AdLoader2 to the ad type it loaded, such as "google_n$1".
     */
    private final String tag;
    private final T data;

    public AdHolder(String tag, T data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public T getData() {
        return data;
    }
}
