package com.example.administrator.cleaner;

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
		if (!UriChecker.isValidDimensions(width, height)) {
			return null;
		}
		return new LoadData<>(
				new UriDataFetcher(uri),
				UriDataFetcherProvider.createFetcher(context, uri)
		);
	}

	@Override
	public boolean handles(@NonNull Uri uri) {
		return UriChecker.isSupported(uri);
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
