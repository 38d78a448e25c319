package com.example.administrator.cleaner.base.app;

import com.example.administrator.cleaner.FileInfoSource;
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
class RemoteScreenSettings implements FileInfoSource {
    @Override
    public PlacementOptions getTarget() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public long getOffset() {
        return RemoteConfigManager.getInstance().getValue("screen_window_delay", Long.class);
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public RandomClassConfig getItem(int type) {
        // An absent rule reads as "", for which Gson gives null.
        return new Gson().fromJson(RemoteConfigManager.getInstance().getValue("screen_rule_" + type, String.class),
                RandomClassConfig.class);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isValid() {
        return RemoteConfigManager.getInstance().getValue("screen_full_window", Boolean.class);
    }

    @Override
    public long getTimestamp() {
        return 0;
    }
}
