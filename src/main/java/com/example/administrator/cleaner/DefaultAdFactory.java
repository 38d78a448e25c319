/*
 * Implements AdFactory by answering false to shouldGoBack for every base name.
 */
package com.example.administrator.cleaner;

/**
 * The ad policy used until the app sets another: a click keeps the user where they are.
 */
public class DefaultAdFactory implements AdFactory {
    @Override
    public boolean shouldGoBack(String baseName) {
        return false;
    }
}
