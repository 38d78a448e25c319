package com.example.administrator.cleaner;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;

/**
 * Keeps a library name and extractor, and on every create call makes the
 * library version from the name and what the extractor reads from the container's Context.
 */
final class LibraryVersionComponentFactory implements ComponentFactory {
  private final String libraryName;
  private final LibraryVersionComponent.VersionExtractor<Context> extractor;

  private LibraryVersionComponentFactory(String libraryName, LibraryVersionComponent.VersionExtractor<Context> extractor) {
    this.libraryName = libraryName;
    this.extractor = extractor;
  }

  public static ComponentFactory create(String libraryName, LibraryVersionComponent.VersionExtractor<Context> extractor) {
    return new LibraryVersionComponentFactory(libraryName, extractor);
  }

  @Override
  public Object create(ComponentContainer container) {
    return LibraryVersion.create(libraryName, extractor.extract(container.get(Context.class)));
  }
}
