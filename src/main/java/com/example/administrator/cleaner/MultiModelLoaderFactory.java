/*
 * Registry of entries, each a model class, a data class and a factory: append adds them in order,
 * build asks every matching factory for a loader, and getDataClasses lists the data classes that
 * matching entries produce. All three lock on the instance, so registration and lookup may run on
 * different threads.
 */
package com.example.administrator.cleaner;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered loader factories in order and builds the loaders for a model class.
 */
public class MultiModelLoaderFactory {
    /**
     * Registration order is kept and becomes the order of build's results.
     */
    private final List<Entry<?, ?>> entries = new ArrayList<>();

    public MultiModelLoaderFactory(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
    }

    synchronized <Model, Data> void append(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        entries.add(new Entry<>(modelClass, dataClass, factory));
    }

    /**
     * One loader for each factory registered for the class or one of its supertypes.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    synchronized <Model> List<ModelLoader<Model, ?>> build(@NonNull Class<Model> modelClass) {
        List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            // isAssignableFrom also matches supertypes: with entries for String and for Object,
            // build(String.class) yields two loaders and build(Integer.class) one. No match gives
            // an empty list.
            if (entry.modelClass.isAssignableFrom(modelClass)) {
                // The factory gets this registry while the lock is held; Java monitors are
                // reentrant, so it may call build again.
                loaders.add((ModelLoader<Model, ?>) entry.factory.build(this));
            }
        }
        return loaders;
    }

    @NonNull
    synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        List<Class<?>> dataClasses = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            // contains keeps each data class once, in first-registration order, even when several
            // entries share it.
            if (entry.modelClass.isAssignableFrom(modelClass) && !dataClasses.contains(entry.dataClass)) {
                dataClasses.add(entry.dataClass);
            }
        }
        return dataClasses;
    }

    private static class Entry<Model, Data> {
        final Class<Model> modelClass;
        final Class<Data> dataClass;
        final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        Entry(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }
}
