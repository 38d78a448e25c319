/*
 * Adapts the library's asset-path fetcher so a named asset is opened as a ParcelFileDescriptor.
 * The base class calls loadResource to open the asset and close to release it, and getDataClass
 * reports the type produced.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.load.data.AssetPathFetcher;
import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Opens a {@link ParcelFileDescriptor} for a file in the app's assets.
 */
public class AssetFdFetcher extends AssetPathFetcher<ParcelFileDescriptor> {
    public AssetFdFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    protected ParcelFileDescriptor loadResource(AssetManager assetManager, String path) throws IOException {
        // openFd only works for assets stored uncompressed in the package; a compressed asset
        // makes it throw instead of returning a descriptor.
        return assetManager.openFd(path).getParcelFileDescriptor();
    }

    @Override
    protected void close(ParcelFileDescriptor data) throws IOException {
        // Closing the ParcelFileDescriptor releases the descriptor handed out by loadResource.
        data.close();
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
