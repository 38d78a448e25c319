package com.example.administrator.cleaner;

/**
 * The ad policy that the app can replace.
 */
public interface AdFactory {
    /**
     * Whether a click on an ad of this network leaves the screen it was shown on.
     */
    boolean shouldGoBack(String baseName);
}
