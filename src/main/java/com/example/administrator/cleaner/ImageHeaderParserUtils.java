/*
 * Asks a list of header parsers, in list order, for an image's type or orientation and returns the
 * first answer that is not unknown. The stream versions mark the stream once, let each parser read
 * it from the mark, and reset after every attempt. Streams without mark support are first wrapped
 * in a buffered stream whose buffers come from the array pool.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Utility methods for using an {@link ImageHeaderParser}.
 */
public final class ImageHeaderParserUtils {

    // 5 MB read limit while the stream is marked.
    private static final int MARK_POSITION = 5242880;

    /**
     * Returned for a null stream or when every parser answers -1, the same value parsers use for
     * no result.
     */
    private static final int UNKNOWN_ORIENTATION = -1;

    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> parsers,
                                                      @Nullable ByteBuffer byteBuffer) throws IOException {
        // A null buffer returns UNKNOWN without asking any parser.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // List order sets priority: if the first parser answers PNG, the later parsers are never
        // called.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = parser.getType(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> parsers,
                                                      @Nullable InputStream is, @NonNull ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Mark and reset let each parser start from the same byte. The wrapper adds that support
        // for streams that lack it.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // If a parser reads past MARK_POSITION bytes, the reset that follows can throw an
        // IOException.
        is.mark(MARK_POSITION);

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // This runs in finally, so the stream is rewound to the mark even after a found
                // type or a thrown exception. The next parser, or the caller, then starts from the
                // marked position.
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers,
                                     @Nullable InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return UNKNOWN_ORIENTATION;
        }

        // Same wrapping and marking as the stream version of getType, for the same reason.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(MARK_POSITION);

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                // Any answer other than -1 counts as found and stops the search.
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                is.reset();
            }
        }
        return UNKNOWN_ORIENTATION;
    }
}
