package com.example.administrator.cleaner;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Keeps a library name and extractor, and hands both with the container to fvg.access$3300 on
 * every create call.
 */
final class LibraryVersionComponentFactory implements ComponentFactory {
  private final String libraryName;
  private final fvg.mwj extractor;

  private LibraryVersionComponentFactory(String libraryName, fvg.mwj extractor) {
    this.libraryName = libraryName;
    this.extractor = extractor;
  }

  public static ComponentFactory create(String libraryName, fvg.mwj extractor) {
    return new LibraryVersionComponentFactory(libraryName, extractor);
  }

  @Override
  public Object create(ComponentContainer container) {
    return fvg.access$3300(libraryName, extractor, container);
  }
}
