/*
 * handles says whether a decoder takes the stream. decode then returns a Glide Resource wrapping
 * the Bitmap and reports back through DecodeCallbacks.
 */
package com.example.administrator.cleaner;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.MarkEnforcingInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a Bitmap from a stream at a size fitting the requested width and height.
 */
public interface ResourceDownsampler {
    boolean handles(InputStream source);

    /**
     * width and height are the target size, and options carry Glide's decode options; an
     * IOException passes on to the caller.
     */
    Resource<Bitmap> decode(MarkEnforcingInputStream source, int width, int height, Options options,
            DecodeCallbacks callbacks) throws IOException;

    /**
     * Called once the image bounds are read, and when decoding ends.
     */
    interface DecodeCallbacks {
        void resetStream();

        void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled) throws IOException;
    }
}
