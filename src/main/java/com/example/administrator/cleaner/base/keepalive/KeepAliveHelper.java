package com.example.administrator.cleaner.base.keepalive;

/**
 * Keeps the app's background parts running; created once by the application.
 */
public class KeepAliveHelper {
    private static KeepAliveHelper instance;

    private KeepAliveHelper() {
    }

    public static synchronized KeepAliveHelper getInstance() {
        if (instance == null) {
            instance = new KeepAliveHelper();
        }
        return instance;
    }
}
