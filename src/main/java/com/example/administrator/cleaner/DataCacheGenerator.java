/*
 * Tries to satisfy a load from files already in the data disk cache. startNext walks the alternate
 * source keys and looks up a cache file for each one combined with the request's source key. It
 * then tries that file's model loaders in turn until one yields a fetcher whose data class has a
 * decode path. The fetcher reports back through onDataReady or onLoadFailed, which forward to the
 * FetcherCallback tagged as DATA_DISK_CACHE. The key and loader indices persist between calls, so
 * a later startNext resumes where the previous one stopped.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

/**
 * 从磁盘缓存中加载数据
 */
class DataCacheGenerator implements
        DataFetcherGenerator, DataFetcher.DataCallback<Object> {

    private final List<Key> sourceKeys;
    private final ResourceLoadRequest<?> helper;
    private final DataFetcherGenerator.FetcherCallback callback;

    // Current index into sourceKeys.
    private int sourceIdx = -1;
    // Current source key being loaded.
    private Key sourceKey;

    // Current list of model loaders used to try and retrieve a cached file we can use.
    private List<ModelLoader<File, ?>> modelLoaders;
    // Current index into modelLoaders.
    private int modelLoaderIdx;

    // 当前的缓存文件
    private File cacheFile;

    /**
     * Volatile so cancel can read the current load data from a thread other than the one running
     * startNext.
     */
    private volatile ModelLoader.LoadData<?> loadData;


    DataCacheGenerator(List<Key> sourceKeys, ResourceLoadRequest<?> helper, DataFetcherGenerator.FetcherCallback callback) {
        this.sourceKeys = sourceKeys;
        this.helper = helper;
        this.callback = callback;
    }

    DataCacheGenerator(ResourceLoadRequest<?> helper, DataFetcherGenerator.FetcherCallback callback) {
        this(helper.getAlternateKeys(), helper, callback);
    }

    @Override
    public boolean startNext() {
        // A key with no cached file leaves modelLoaders as it was (null or exhausted), so the loop
        // keeps advancing; once every key is used, false means no usable cached data exists.
        while (modelLoaders == null || !hasNextModelLoader()) {
            sourceIdx++;
            if (sourceIdx >= sourceKeys.size()) {
                return false;
            }

            Key sourceId = sourceKeys.get(sourceIdx);
            DataCacheKey originalKey = new DataCacheKey(sourceId, helper.getSourceKey());
            cacheFile = helper.getResourceFactory().get(originalKey);
            if (cacheFile != null) {
                this.sourceKey = sourceId;
                modelLoaders = helper.getFileModelLoaders(cacheFile);
                modelLoaderIdx = 0;
            }
        }

        // Cleared first so cancel cannot reach a fetcher from an earlier attempt.
        loadData = null;
        boolean started = false;
        while (!started && hasNextModelLoader()) {
            ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIdx++);
            loadData =
                    modelLoader.buildLoadData(
                            cacheFile, helper.getWidth(), helper.getHeight(), helper.getOptions());
            // A loader may return null or produce a data type that nothing can decode; both are
            // skipped. Only the first usable loader starts, and modelLoaderIdx already points past
            // it, so a later startNext tries the next one.
            if (loadData != null && helper.hasDecodePath(loadData.fetcher.getDataClass())) {
                started = true;
                loadData.fetcher.loadData(helper.getPriority(), this);
            }
        }
        return started;
    }

    @Override
    public void cancel() {
        // Copied to a local so the null check and the cancel use the same value even if startNext
        // reassigns the field meanwhile.
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // sourceKey is passed twice, as both the loaded key and the original key, because the data
        // came straight from the file cached under it.
        callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE, sourceKey);
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        callback.onDataFetcherFailed(sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }

    private boolean hasNextModelLoader() {
        return modelLoaderIdx < modelLoaders.size();
    }
}
