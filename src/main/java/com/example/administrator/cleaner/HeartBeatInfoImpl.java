/*
 * Builds a user-agent string of name/version pairs separated by spaces. Firebase's component
 * framework calls the factory with a container, which supplies every LibraryVersion component. The
 * container's versions are formatted once in the constructor. The registry's set is formatted on
 * each getUserAgent call and appended after a space.
 */
package com.example.administrator.cleaner;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

/**
 * An implementation of {@link UserAgentPublisher} that formats {@link LibraryVersion}s as a user-agent string.
 */
public class HeartBeatInfoImpl implements UserAgentPublisher {

  private final String userAgent;
  private final ComponentRegistry registry;

  /**
   * The container's versions are formatted once here. Registry components are formatted again on
   * every getUserAgent call.
   */
  HeartBeatInfoImpl(Set<LibraryVersion> libraryVersions, ComponentRegistry registry) {
    this.userAgent = formatComponents(libraryVersions);
    this.registry = registry;
  }

  /**
   * Declares a dependency on the set of all LibraryVersion components so the container can pass
   * them to the factory.
   */
  public static Component<UserAgentPublisher> component() {
    Component.Builder builder = Component.builder(UserAgentPublisher.class);
    builder.add(Dependency.setOf(LibraryVersion.class));
    builder.factory(HeartBeatInfoImpl::access$3300);
    return builder.build();
  }

  @Override
  public String getUserAgent() {
    Set<LibraryVersion> currentComponents = registry.getComponents();

    // With an empty registry the cached string is returned unchanged, which avoids a trailing
    // space.
    if (currentComponents.isEmpty()) {
      return userAgent;
    }

    return userAgent + " " + formatComponents(currentComponents);
  }

  /**
   * Versions a/1 and b/2 give "a/1 b/2", and an empty set gives an empty string; the order follows
   * the set's iterator.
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
  static UserAgentPublisher access$3300(ComponentContainer container) {
    return new HeartBeatInfoImpl(container.setOf(LibraryVersion.class), ComponentRegistry.getInstance());
  }
}
