/*
 * The driver calls startNext repeatedly, and the step reports each outcome through
 * FetcherCallback. It passes the key it tried along with the fetcher and the data source.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * One step of a load that finds data with the registered loaders and reports it to its callback.
 */
interface DataFetcherGenerator {
    /**
     * Starts the next loader; false when none is left.
     */
    boolean startNext();

    void cancel();

    interface FetcherCallback {
        void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key attemptedKey);

        void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);
    }
}
