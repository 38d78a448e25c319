/*
 * Holds a lazily created, process-wide set of library versions and hands out a read-only view of
 * it, using double-checked locking on a volatile field.
 */
package com.example.administrator.cleaner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ComponentRegistry {
  private static volatile ComponentRegistry instance;

  private final Set<LibraryVersion> components = new HashSet<>();

  ComponentRegistry() {}

  public static ComponentRegistry getInstance() {
    // Reading the volatile field once into a local avoids a second volatile read on the common
    // path.
    ComponentRegistry localRef = instance;
    if (localRef == null) {
      synchronized (ComponentRegistry.class) {
        localRef = instance;
        if (localRef == null) {
          instance = localRef = new ComponentRegistry();
        }
      }
    }
    return localRef;
  }

  Set<LibraryVersion> getComponents() {
    synchronized (components) {
      // The returned view is not a copy and reflects later changes to the set.
      return Collections.unmodifiableSet(components);
    }
  }
}
