/*
 * Each getter reads the configuration when it is called, so a refreshed configuration takes effect
 * at the next read. The remaining getters return a fixed null, false or 0.
 */
package com.example.administrator.cleaner.base.app;

import com.example.administrator.cleaner.ScreenSettings;
import com.example.administrator.cleaner.PlacementOptions;
import com.example.administrator.cleaner.RandomClassConfig;
import com.example.administrator.cleaner.RemoteConfigManager;
import com.google.gson.Gson;

/**
 * The settings that CoreManager reads for the out-of-app screens, taken from the remote
 * configuration: each type's show rules ("screen_rule_" and the type, a JSON object with the
 * fields of RandomClassConfig), the delay in milliseconds before a window is added
 * ("screen_window_delay") and whether a window fills the screen ("screen_full_window"). An
 * absent value gives no rule, no delay and no full screen. The other settings have no reader
 * in the app and stay unset.
 */
class RemoteScreenSettings implements ScreenSettings {
    @Override
    public PlacementOptions getRule() {
        return null;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public long getWindowDelay() {
        // The Long is unboxed, so this relies on getValue returning 0 rather than null when the
        // value is absent.
        return RemoteConfigManager.getInstance().getValue("screen_window_delay", Long.class);
    }

    @Override
    public long getInterval() {
        return 0;
    }

    @Override
    public boolean isRemoteEnabled() {
        return false;
    }

    /**
     * A new Gson is made on each call, and the JSON fields map by name onto RandomClassConfig. For
     * example, screen_rule_2 holds the rules for the charging screen.
     */
    @Override
    public RandomClassConfig getRecord(int type) {
        // An absent rule reads as "", for which Gson gives null.
        return new Gson().fromJson(RemoteConfigManager.getInstance().getValue("screen_rule_" + type, String.class),
                RandomClassConfig.class);
    }

    @Override
    public boolean isConfigured() {
        return false;
    }

    @Override
    public boolean isFullWindow() {
        // Unboxed like getWindowDelay, so an absent value must read as false rather than null.
        return RemoteConfigManager.getInstance().getValue("screen_full_window", Boolean.class);
    }

    @Override
    public long getStartTime() {
        return 0;
    }
}
