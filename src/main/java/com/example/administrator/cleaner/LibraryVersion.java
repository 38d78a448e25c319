/*
 * Value type pairing a library name with its version; AutoValue generates the implementation that
 * create builds, with equals and hashCode based on both fields.
 */
package com.example.administrator.cleaner;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
abstract class LibraryVersion {
  static LibraryVersion create(String libraryName, String version) {
    return new AutoValue_LibraryVersion(libraryName, version);
  }

  @Nonnull
  public abstract String getLibraryName();

  @Nonnull
  public abstract String getVersion();
}
