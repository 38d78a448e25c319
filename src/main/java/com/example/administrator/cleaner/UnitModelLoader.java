/*
 * Lets a model object serve as its own data: the loader wraps the model in a fetcher that hands it
 * straight back, keyed by the model itself. The loader and its factory are stateless shared
 * instances returned through getInstance, and the factory's build always returns the shared
 * loader.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import androidx.annotation.NonNull;

/**
 * Handles only the case of the model itself being the data being loaded.
 *
 * @param <Model> The type of model that will be returned as the data.
 */
public class UnitModelLoader<Model> implements ModelLoader<Model, Model> {
    private static final UnitModelLoader<?> instance = new UnitModelLoader<>();

    @Deprecated
    public UnitModelLoader() {
    }

    @SuppressWarnings("unchecked")
    public static <T> UnitModelLoader<T> getInstance() {
        // One instance serves every type parameter because the loader keeps no fields; the
        // unchecked cast only changes the static type.
        return (UnitModelLoader<T>) instance;
    }

    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
                                         @NonNull Options options) {
        // ObjectKey makes caching depend on the model's equals and hashCode; width, height and
        // options are ignored.
        return new LoadData<>(new ObjectKey(model), new UnitFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // Accepts every model without inspecting it.
        return true;
    }

    public static class UnitModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        private static final UnitModelLoaderFactory<?> instance = new UnitModelLoaderFactory<>();

        @Deprecated
        public UnitModelLoaderFactory() {
        }

        @SuppressWarnings("unchecked")
        public static <T> UnitModelLoaderFactory<T> getInstance() {
            return (UnitModelLoaderFactory<T>) instance;
        }

        @NonNull
        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            // multiFactory is unused because this loader needs no other loaders.
            return UnitModelLoader.getInstance();
        }

    }

    private static class UnitFetcher<Model> implements DataFetcher<Model> {
        private final Model model;

        UnitFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void cleanup() {
            // do nothing
        }

        @Override
        public void cancel() {
            // do nothing
        }

        @NonNull
        @Override
        public Class<Model> getDataClass() {
            // Uses the model's runtime class, so a subclass reports itself rather than the
            // declared Model type.
            return (Class<Model>) model.getClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Model> callback) {
            // Delivers synchronously on the calling thread, so cancel and cleanup have nothing to
            // stop or free.
            callback.onDataReady(model);
        }
    }
}
