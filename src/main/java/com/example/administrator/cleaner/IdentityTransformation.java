/*
 * Glide transcoder that returns its input resource unchanged, for load paths where the decoded
 * type and the requested type are the same.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 *Resource transcoding implement identity transformation.
 */

public class IdentityTransformation<Z> implements ResourceTranscoder<Z, Z> {
    private static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> getInstance() {
        // One shared instance serves every type parameter. The unchecked cast holds because
        // transcode only returns the resource it was given.
        return (ResourceTranscoder<Z, Z>) INSTANCE;
    }

    @Nullable
    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> toTranscode,
            @NonNull Options options) {
        return toTranscode;
    }
}
