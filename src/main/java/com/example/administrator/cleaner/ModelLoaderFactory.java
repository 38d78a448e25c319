/*
 * MultiModelLoaderFactory.build passes itself to build, so a factory can use that registry to look
 * up further loaders.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Builds the ModelLoader for one model and data class pair.
 */
public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory);
}
