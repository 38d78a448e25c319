/*
 * Turns an InputStream into a Bitmap Resource, with ResourceDownsampler doing the actual decode.
 * decode stacks the source in layers: a buffered stream that can be reset, an
 * ExceptionCatchingInputStream that records read errors instead of throwing them, and on top a
 * MarkEnforcingInputStream that the downsampler reads. BitmapDecodeCallbacks lets the downsampler
 * fix the buffer's mark limit and, once decoding ends, rethrow any read error that was recorded.
 * The wrappers are released in a finally block; the buffered stream is released only when decode
 * created it.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionCatchingInputStream;
import com.bumptech.glide.util.MarkEnforcingInputStream;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/*
 * Decodes Bitmaps from InputStreams, wrapping the source in a
 * {@link RecyclableBufferedInputStream} unless it already is one.
 */
public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {

    private final ResourceDownsampler downsampler;

    /**
     * Supplies the byte buffer when decode has to create its own buffered stream.
     */
    private final ArrayPool byteArrayPool;

    public StreamBitmapDecoder(ResourceDownsampler downsampler, ArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        return downsampler.handles(source);
    }

    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height,
                                   @NonNull Options options)
            throws IOException {
        RecyclableBufferedInputStream bufferedStream;
        // A caller's buffered stream stays the caller's to release; only one made here is released
        // here.
        boolean ownsBufferedStream;
        if (source instanceof RecyclableBufferedInputStream) {
            bufferedStream = (RecyclableBufferedInputStream) source;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new RecyclableBufferedInputStream(source, byteArrayPool);
            ownsBufferedStream = true;
        }

        ExceptionCatchingInputStream exceptionStream = ExceptionCatchingInputStream.obtain(bufferedStream);
        MarkEnforcingInputStream imageReader = new MarkEnforcingInputStream(exceptionStream);
        BitmapDecodeCallbacks callbacks = new BitmapDecodeCallbacks(bufferedStream, exceptionStream);
        try {
            return downsampler.decode(imageReader, width, height, options, callbacks);
        } finally {
            // Runs after both success and exception, so the wrapper is always released.
            exceptionStream.release();
            if (ownsBufferedStream) {
                bufferedStream.release();
            }
        }
    }

    static class BitmapDecodeCallbacks implements ResourceDownsampler.DecodeCallbacks {

        private final RecyclableBufferedInputStream reader;
        private final ExceptionCatchingInputStream exceptionStream;

        BitmapDecodeCallbacks(RecyclableBufferedInputStream reader,
                              ExceptionCatchingInputStream exceptionStream) {
            this.reader = reader;
            this.exceptionStream = exceptionStream;
        }

        @Override
        public void resetStream() {
            reader.fixMarkLimit();
        }

        @Override
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled) throws IOException {
            // A read failure swallowed by the exception stream comes out here; a partly decoded
            // bitmap goes back to the pool before the rethrow so it is not lost.
            IOException e = exceptionStream.getException();
            if (e != null) {
                if (downsampled != null) {
                    bitmapPool.put(downsampled);
                }
                throw e;
            }
        }
    }
}
