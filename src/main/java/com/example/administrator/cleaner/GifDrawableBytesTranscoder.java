package com.example.administrator.cleaner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * An {@link ResourceTranscoder} that converts {@link GifDrawable}s into {@code byte[]}.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
	@Nullable
	@Override
	public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
		GifDrawable drawable = toTranscode.get();
		ByteBuffer buffer = drawable.getBuffer();
		return new BytesResource(ByteBufferUtil.toBytes(buffer));
	}
}
