/*
 * A lazily made singleton that holds the configuration and settings providers set by the remote
 * configuration. init points the ad manager at the application and at an AdCache, which in turn
 * reads the settings provider from here.
 */
package com.example.administrator.cleaner;

import android.app.Application;

/**
 * Where the remote configuration hands its providers to the ad library.
 */
public class AdConfigCenter {
    private static AdConfigCenter instance;
    /**
     * Both providers stay null until their setters run; AdStrategy treats a null config provider
     * as missing values.
     */
    private ConfigProvider configProvider;
    private AdSettingsProvider settingsProvider;

    /**
     * Synchronized, so concurrent first calls still create just one instance.
     */
    public static synchronized AdConfigCenter getInstance() {
        if (instance == null) {
            instance = new AdConfigCenter();
        }
        return instance;
    }

    /**
     * Sets no provider; calls on the AdCache made before setSettingsProvider find none.
     */
    public void init(Application application) {
        AdManager.getInstance().setAppContext(application);
        AdManager.getInstance().setAdConfig(new AdCache());
    }

    public ConfigProvider getConfigProvider() {
        return configProvider;
    }

    public void setConfigProvider(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    public AdSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public void setSettingsProvider(AdSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }
}
