/*
 * Lets the ad library read integer settings, integer configuration values and boolean flags by
 * key.
 */
package com.example.administrator.cleaner;

/**
 * Numbers and flags of the remote configuration's status block, for the ad library.
 */
public interface ConfigProvider {
    int settingValue(String key);

    int configValue(String key);

    boolean configFlag(String key);
}
