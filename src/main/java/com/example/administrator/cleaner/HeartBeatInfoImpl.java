package com.example.administrator.cleaner;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * An implementation of {@link sos} that formats {@link LibraryVersion}s as a user-agent string.
 */
public class HeartBeatInfoImpl implements sos {

  private final String userAgent;
  private final ComponentRegistry registry;

  /**
   * The container's versions are formatted once here. Registry components are formatted again on
   * every mwj call.
   */
  HeartBeatInfoImpl(Set<LibraryVersion> libraryVersions, ComponentRegistry registry) {
    this.userAgent = formatComponents(libraryVersions);
    this.registry = registry;
  }

  public static Component<sos> component() {
    Component.Builder builder = Component.mwj(sos.class);
    // This dependency must stay in step with container.setOf(LibraryVersion.class) in access$3300.
    builder.add(Dependency.ksm(LibraryVersion.class));
    builder.factory(soj.mwj());
    return builder.build();
  }

  @Override
  public String mwj() {
    Set<LibraryVersion> currentComponents = registry.getComponents();

    // Skips the separator so an empty registry adds no trailing space.
    if (currentComponents.isEmpty()) {
      return userAgent;
    }

    return userAgent + " " + formatComponents(currentComponents);
  }

  /**
   * Example: {a/1, b/2} gives "a/1 b/2", in set iteration order. An empty set gives "".
   */
  private static String formatComponents(Set<LibraryVersion> components) {
    StringBuilder stringBuilder = new StringBuilder();

    for (Iterator<LibraryVersion> iterator = components.iterator(); iterator.hasNext(); ) {
      LibraryVersion libraryVersion = iterator.next();
      stringBuilder.append(libraryVersion.getLibraryName());
      stringBuilder.append('/');
      stringBuilder.append(libraryVersion.getVersion());
      if (iterator.hasNext()) {
        stringBuilder.append(' ');
      }
    }
    return stringBuilder.toString();
  }

  // creates the instance from the container's set of library versions
  static sos access$3300(ComponentContainer container) {
    return new HeartBeatInfoImpl(container.setOf(LibraryVersion.class), ComponentRegistry.getInstance());
  }
}
