/*
 * Registers the store and its referrer service before super.onCreate, so the app already finds
 * them while it starts.
 */
package com.example.administrator.cleaner;

/**
 * The app on a host device that has the Play Store, registered before the app starts: its
 * install-referrer service answers with -Dapp.referrer, by default an organic install's.
 */
public class PlayStoreHostApp extends MyApplication {
    @Override
    public void onCreate() {
        TestDevice.installPlayStore(this, System.getProperty("app.referrer", "utm_source=google-play&utm_medium=organic"));
        super.onCreate();
    }
}
