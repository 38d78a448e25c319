package com.example.administrator.cleaner;

// Callback for resource's ready and failed.

public interface ResultCallback {
    /**
     * dataSource reports where the ready resource came from.
     */
    void onResourceReady(Resource<?> resource, DataSource dataSource);

    /**
     * Receives the error that ended the load.
     */
    void onLoadFailed(LoadError e);
}
