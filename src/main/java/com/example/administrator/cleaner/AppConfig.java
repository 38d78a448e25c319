package com.example.administrator.cleaner;

/**
 * Build switches of the app.
 */
public class AppConfig {
    /**
     * Debug logging, off in a release.
     */
    public static boolean DEBUG = false;
}
