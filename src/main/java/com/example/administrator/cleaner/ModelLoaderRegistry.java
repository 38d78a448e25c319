/*
 * Keeps the registered model-loader factories and a per-model-class cache of the loaders built
 * from them. register appends a factory to the MultiModelLoaderFactory and empties the cache, so
 * later lookups rebuild. getLoaders fetches the cached or freshly built loaders for the model's
 * exact runtime class and keeps only those whose handles accepts this model instance. Registration
 * and cache access synchronize on the registry, while filtering runs outside the lock on the
 * unmodifiable cached list.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.load.model.ModelLoader;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理当前注册的ModelLoader以及regsiter列表中类别相关的缓存
 */
public class ModelLoaderRegistry {
    private final LoaderCache cache = new LoaderCache();
    private final MultiModelLoaderFactory loaderFactory;

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        this(new MultiModelLoaderFactory(throwableListPool));
    }

    @NonNull
    public <A> List<ModelLoader<A, ?>> getLoaders(@NonNull A model) {
        // The lookup key is the runtime class, so each subclass of a model type gets its own cache
        // entry.
        List<ModelLoader<A, ?>> modelLoaders = fetchLoaders(getModelClass(model));
        // 筛选出能处理该model的ModelLoader
        int size = modelLoaders.size();
        boolean isEmpty = true;
        // Starts as the shared empty list and is allocated only at the first match, sized for the
        // loaders still to check. For example, 5 loaders with the first match at index 2 allocate
        // capacity 3. With no match the immutable empty list is returned, so callers must not add
        // to it.
        List<ModelLoader<A, ?>> filteredLoaders = Collections.emptyList();
        for (int i = 0; i < size; i++) {
            ModelLoader<A, ?> loader = modelLoaders.get(i);
            if (loader.handles(model)) {
                if (isEmpty) {
                    filteredLoaders = new ArrayList<>(size - i);
                    isEmpty = false;
                }
                filteredLoaders.add(loader);
            }
        }

        return filteredLoaders;
    }

    @NonNull
    private static <A> Class<A> getModelClass(@NonNull A model) {
        return (Class<A>) model.getClass();
    }


    public synchronized <Model, Data> void register(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        loaderFactory.append(modelClass, dataClass, factory);
        // Any cached list may now be stale, so the whole cache is dropped rather than a single
        // entry.
        cache.clear();
    }

    @NonNull
    private synchronized <A> List<ModelLoader<A, ?>> fetchLoaders(@NonNull Class<A> modelClass) {
        List<ModelLoader<A, ?>> loaders = cache.get(modelClass);
        if (loaders == null) {
            // Made unmodifiable because the same list is handed to every later caller through the
            // cache.
            loaders = Collections.unmodifiableList(loaderFactory.build(modelClass));
            cache.put(modelClass, loaders);
        }
        return loaders;
    }

    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        return loaderFactory.getDataClasses(modelClass);
    }

    /**
     * All public construction goes through the pool constructor, which builds the
     * MultiModelLoaderFactory here.
     */
    private ModelLoaderRegistry(@NonNull MultiModelLoaderFactory multiModelLoaderFactory) {
        loaderFactory = multiModelLoaderFactory;
    }

    private static class LoaderCache {
        private final Map<Class<?>, CachedLoaders<?>> entries = new HashMap<>();

        @Nullable
        public <Model> List<ModelLoader<Model, ?>> get(Class<Model> modelClass) {
            CachedLoaders<?> cached = entries.get(modelClass);
            // The double cast is needed because the map stores wildcard lists; put keys each list
            // by its own model class, which keeps the cast consistent.
            return cached == null ? null : (List<ModelLoader<Model, ?>>) (List<?>) cached.loaders;
        }

        public void clear() {
            entries.clear();
        }

        public <Model> void put(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            // put only runs after a miss under the registry lock, so finding an existing entry
            // means that invariant was broken, and it throws rather than overwrite the entry.
            CachedLoaders<?> previous = entries.put(modelClass, new CachedLoaders<>(loaders));
            if (previous != null) {
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }

        private static class CachedLoaders<Model> {
            final List<ModelLoader<Model, ?>> loaders;

            public CachedLoaders(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }
    }
}
