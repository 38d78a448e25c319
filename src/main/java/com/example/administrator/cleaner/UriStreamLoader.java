package com.example.administrator.cleaner;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {

	private final Context context;

	public UriStreamLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
		if (!MediaStoreUtil.isThumbnailSize(width, height)) {
			return null;
		}
		return new LoadData<>(
				new ObjectKey(uri),
				ThumbFetcher.buildImageFetcher(context, uri)
		);
	}

	@Override
	public boolean handles(@NonNull Uri uri) {
		return MediaStoreUtil.isMediaStoreImageUri(uri);
	}

	public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
		private final Context context;

		public Factory(Context context) {
			this.context = context;
		}

		@NonNull
		@Override
		public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
			return new UriStreamLoader(context);
		}
	}
}
