/*
 * A ModelLoader that turns Uris with the file, android.resource or content scheme into load data
 * keyed by the Uri itself, and leaves the actual fetching to a UriFetcherFactory. Each of the
 * three nested factories serves both as the ModelLoaderFactory that registration calls build on
 * and as the fetcher factory that the built loader then uses. So one object fixes the output type:
 * a ParcelFileDescriptor, an InputStream or an AssetFileDescriptor, each read through the
 * ContentResolver it was given.
 */
package com.example.administrator.cleaner;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * The match is exact and case-sensitive against the ContentResolver constants; a Uri with no
   * scheme gives null, which is not in the set, so handles returns false.
   */
  private static final Set<String> SUPPORTED_SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)));

  private final UriFetcherFactory<Data> factory;

  public interface UriFetcherFactory<Data> {
    DataFetcher<Data> buildFetcher(Uri uri);
  }

  public UriLoader(UriFetcherFactory<Data> factory) {
    this.factory = factory;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {
    // Width, height and options are ignored; the ObjectKey over the Uri gives every load of the
    // same Uri the same key, whatever size is requested.
    return new LoadData<>(new ObjectKey(uri), factory.buildFetcher(uri));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  /**
   * Loads {@link ParcelFileDescriptor}s from {@link Uri}s.
   */
  public static class ParcelFileDescriptorFactory
      implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriFetcherFactory<ParcelFileDescriptor> {
    private final ContentResolver contentResolver;

    public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
      // A new fetcher per load, opening a file descriptor for the Uri through this factory's
      // ContentResolver.
      return new FileDescriptorLocalUriFetcher(contentResolver, uri);
    }

    @NonNull
    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      // The loader keeps this factory, so every fetcher it builds uses this factory's
      // ContentResolver; multiFactory is not needed.
      return new UriLoader<>(this);
    }
  }

  /**
   * Loads {@link InputStream}s from {@link Uri}s.
   */
  public static class InputStreamFactory
      implements ModelLoaderFactory<Uri, InputStream>, UriFetcherFactory<InputStream> {
    private final ContentResolver contentResolver;

    public InputStreamFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<InputStream> buildFetcher(Uri uri) {
      // Opens the Uri as a stream through the ContentResolver each time a load is built.
      return new StreamLocalUriFetcher(contentResolver, uri);
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new UriLoader<>(this);
    }
  }

  /**
   * Loads {@link AssetFileDescriptor}s from {@link Uri}s.
   */
  public static final class AssetFileDescriptorFactory
      implements ModelLoaderFactory<Uri, AssetFileDescriptor>, UriFetcherFactory<AssetFileDescriptor> {
    private final ContentResolver contentResolver;

    public AssetFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      // Same pattern as the other factories: the built loader calls back into buildFetcher below.
      return new UriLoader<>(this);
    }

    @Override
    public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
      // Yields an AssetFileDescriptor for the Uri via the same ContentResolver.
      return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
    }
  }
}
