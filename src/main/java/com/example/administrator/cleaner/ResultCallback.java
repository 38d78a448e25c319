/*
 * Receives the result of a Glide resource load: on success the ready resource and the source it
 * came from, on failure the GlideException.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;

// Callback for resource's ready and failed.

public interface ResultCallback {
    void onResourceReady(Resource<?> resource, DataSource dataSource);

    void onLoadFailed(GlideException e);
}
