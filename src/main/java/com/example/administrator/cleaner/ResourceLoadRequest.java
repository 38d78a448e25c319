/*
 * Holds the parameters of one resource load and answers registry questions about it. init fills
 * the fields, the getters and lazily built lists serve the load, and release drops references and
 * cached lists so the same instance can be initialised again. getLoadDatas builds the model
 * loaders' load data once per init, and getAlternateKeys and hasLoadDataFor reuse that list. Most
 * methods dereference glideContext or transformations, so they must only be called between init
 * and release.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.ModelLoader;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 相关资源加载请求
 *
 * @param <Transcode> 资源类型
 */
final class ResourceLoadRequest<Transcode> {
    // 当前请求所需的资源加载数据
    private final List<ModelLoader.LoadData<?>> loadDatas = new ArrayList<>();
    private Object model;
    private GlideContext glideContext;
    private Priority priority;
    private Options options;
    // 原始尺寸
    private int width;
    private int height;
    private Key sourceKey;
    private Map<Class<?>, Transformation<?>> transformations;
    // 资源类型
    private Class<Transcode> transcodeClass;
    // 数据类型
    private Class<?> dataClass;
    private boolean onlyRetrieveFromCache;
    private Engine.LoadStatus loadStatus;
    private DiskCacheStrategy diskCacheStrategy;
    private boolean transformationRequired;
    private boolean loadDatasInitialized;
    private final List<Key> alternateKeys = new ArrayList<>();
    private boolean alternateKeysFetched;

    ResourceLoadRequest() {
    }

    DiskCache getResourceFactory() {
        // Depends on loadStatus, which is set only by init.
        return this.loadStatus.getResourceFactory();
    }

    Priority getPriority() {
        return priority;
    }

    Key getSourceKey() {
        return sourceKey;
    }

    int getHeight() {
        return height;
    }

    // 返回当前请求所需的资源加载数据
    List<ModelLoader.LoadData<?>> getLoadDatas() {
        if (!loadDatasInitialized) {
            loadDatasInitialized = true;
            loadDatas.clear();
            // Loaders come back in registry order, and that order is kept in loadDatas.
            List<ModelLoader<Object, ?>> modelLoaders = glideContext.getRegistry().getModelLoaders(model);
            for (int i = 0, size = modelLoaders.size(); i < size; i++) {
                ModelLoader<Object, ?> modelLoader = modelLoaders.get(i);
                ModelLoader.LoadData<?> current = modelLoader.buildLoadData(model, width, height, options);
                // A loader may decline this model, size or options by returning null; those are
                // left out, so the list can be shorter than modelLoaders or even empty.
                if (current != null) {
                    loadDatas.add(current);
                }
            }
        }
        return loadDatas;
    }

    boolean hasDecodePath(Class<?> dataClass) {
        return getDecodePath(dataClass) != null;
    }

    Options getOptions() {
        return options;
    }

    @SuppressWarnings("unchecked")
    <R> void init(
            GlideContext glideContext,
            Object model,
            Key sourceKey,
            int width,
            int height,
            DiskCacheStrategy diskCacheStrategy,
            Class<?> resourceClass,
            Class<R> transcodeClass,
            Priority priority,
            Options decodeOptions,
            Map<Class<?>, Transformation<?>> transformations,
            boolean isTransformationRequired,
            boolean onlyRetrieveFromCache,
            Engine.LoadStatus loadStatus) {
        this.glideContext = glideContext;
        this.model = model;
        this.sourceKey = sourceKey;
        this.width = width;
        this.height = height;
        this.diskCacheStrategy = diskCacheStrategy;
        // resourceClass is stored as dataClass and used as the middle class in the getLoadPath and
        // getRegisteredResourceClasses lookups.
        this.dataClass = resourceClass;
        this.loadStatus = loadStatus;
        // The unchecked cast binds the caller's R to this class's Transcode type parameter.
        this.transcodeClass = (Class<Transcode>) transcodeClass;
        this.priority = priority;
        this.options = decodeOptions;
        this.transformations = transformations;
        this.transformationRequired = isTransformationRequired;
        this.onlyRetrieveFromCache = onlyRetrieveFromCache;
    }

    DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    boolean isOnlyRetrieveFromCache() {
        return onlyRetrieveFromCache;
    }

    ArrayPool getArrayPool() {
        return glideContext.getArrayPool();
    }

    List<Class<?>> getRegisteredResourceClasses() {
        // The lookup is keyed by the model's runtime class, the configured resource class and the
        // transcode class.
        return glideContext.getRegistry().getRegisteredResourceClasses(model.getClass(), dataClass, transcodeClass);
    }

    Class<?> getTransformationClass() {
        return transcodeClass;
    }

    int getWidth() {
        return width;
    }

    // 所有请求的key（包含原始数据key）
    List<Key> getAlternateKeys() {
        if (!alternateKeysFetched) {
            alternateKeysFetched = true;
            alternateKeys.clear();

            // Builds loadDatas first if needed, so alternate keys follow the same order.
            List<ModelLoader.LoadData<?>> loadData = getLoadDatas();
            for (int i = 0, size = loadData.size(); i < size; i++) {
                ModelLoader.LoadData<?> data = loadData.get(i);
                // Deduplicates with contains while keeping first-seen order; e.g. sources A and A
                // with alternates [B] and [B, C] give [A, B, C].
                if (!alternateKeys.contains(data.sourceKey)) {
                    alternateKeys.add(data.sourceKey);
                }
                for (int j = 0; j < data.alternateKeys.size(); j++) {
                    if (!alternateKeys.contains(data.alternateKeys.get(j))) {
                        alternateKeys.add(data.alternateKeys.get(j));
                    }
                }
            }
        }
        return alternateKeys;
    }

    @SuppressWarnings("unchecked")
    <Z> Transformation<Z> getTransformation(Class<Z> resourceClass) {
        // An exact class match comes first; otherwise the first entry whose key is a supertype of
        // resourceClass wins, in the map's iteration order, so with several matching supertypes
        // the map type decides.
        Transformation<Z> result = (Transformation<Z>) transformations.get(resourceClass);
        if (result == null) {
            for (Map.Entry<Class<?>, Transformation<?>> entry : transformations.entrySet()) {
                if (entry.getKey().isAssignableFrom(resourceClass)) {
                    result = (Transformation<Z>) entry.getValue();
                    break;
                }
            }
        }

        if (result == null) {
            // Throws only when no transformations were given at all and one is required; a
            // non-empty map without a match falls back to the no-op UnitTransformation even when
            // required.
            if (transformations.isEmpty() && transformationRequired) {
                throw new IllegalArgumentException(
                        "Missing transformation for "
                                + resourceClass
                                + ". If you wish to ignore unknown resource types, use the optional"
                                + " transformation methods.");
            } else {
                return UnitTransformation.get();
            }

        } else {
            return result;
        }
    }

    boolean isResourceEncodable(Resource<?> resource) {
        return glideContext.getRegistry().isResourceEncoderAvailable(resource);
    }

    void release() {
        // width, height, onlyRetrieveFromCache, transformationRequired and loadStatus are not
        // cleared and keep their values until the next init overwrites them.
        glideContext = null;
        model = null;
        sourceKey = null;
        dataClass = null;
        transcodeClass = null;
        options = null;
        priority = null;
        transformations = null;
        diskCacheStrategy = null;

        loadDatas.clear();
        // Resetting the flags makes getLoadDatas and getAlternateKeys rebuild after the next init
        // instead of returning the old lists.
        loadDatasInitialized = false;

        alternateKeys.clear();
        alternateKeysFetched = false;
    }

    <Data> LoadPath<Data, ?, Transcode> getDecodePath(Class<Data> dataClass) {
        // Null when the registry has no path from dataClass through the resource class to
        // transcodeClass; hasDecodePath tests exactly that.
        return glideContext.getRegistry().getLoadPath(dataClass, this.dataClass, transcodeClass);
    }

    <Z> ResourceEncoder<Z> getResourceEncoder(Resource<Z> resource) {
        return glideContext.getRegistry().getResultEncoder(resource);
    }

    List<ModelLoader<File, ?>> getFileModelLoaders(File f) throws Registry.NoModelLoaderAvailableException {
        return glideContext.getRegistry().getModelLoaders(f);
    }

    boolean hasLoadDataFor(Key sourceKey) {
        List<ModelLoader.LoadData<?>> loadData = getLoadDatas();
        for (int i = 0, size = loadData.size(); i < size; i++) {
            ModelLoader.LoadData<?> current = loadData.get(i);
            // Matches only each load data's primary sourceKey, not its alternate keys, unlike
            // getAlternateKeys.
            if (current.sourceKey.equals(sourceKey)) {
                return true;
            }
        }
        return false;
    }

    <X> DataRewinder<X> getRewinder(X current) throws Registry.NoModelLoaderAvailableException {
        return glideContext.getRegistry().getRewinder(current);
    }
}
