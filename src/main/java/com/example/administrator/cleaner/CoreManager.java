/*
 * Process-wide singleton that stores the application context, screen settings, a policy config and
 * the ad callback for the rest of the code. Most getters return a fixed default while settings or
 * config is null, and each ad call is forwarded to the callback only if one is set. setCallback
 * has to run before init, since init refuses to finish without a callback.
 */
package com.example.administrator.cleaner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class CoreManager {
    private static volatile CoreManager sharedInstance;
    /**
     * Set once by a successful init and never cleared.
     */
    private boolean initialized;
    private Context context;
    private ScreenSettings settings;
    private AdListener2 adCallback;
    private String appId;
    private BooleanSettings config;
    private ParamsProvider paramsProvider;

    public static CoreManager getInstance() {
        if (sharedInstance == null) {
            synchronized (CoreManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new CoreManager();
                }
            }
        }

        return sharedInstance;
    }

    /**
     * Fallback used by getRule when settings holds no rule.
     */
    private PlacementOptions createDefaultRule() {
        return new PlacementOptions(Integer.MAX_VALUE, ViewMode.ALL, 0L);
    }

    public long getWindowDelay() {
        return settings == null ? 0 : settings.getWindowDelay();
    }

    public boolean isRemoteEnabled() {
        return settings == null ? false : settings.isRemoteEnabled();
    }

    /**
     * A stored start time of 0 counts as unset, so the current clock time is returned instead.
     */
    public long getStartTime() {
        if (settings != null && settings.getStartTime() != 0) {
            return settings.getStartTime();
        }

        return System.currentTimeMillis();
    }

    /**
     * Does nothing until init has succeeded.
     */
    public void applyPendingInit() {
        if (!initialized) {
            return;
        }

        AdManager.getInstance().releaseCallbacks(true);
    }

    public Context getContext() {
        return context;
    }

    public RandomClassConfig createRecord() {
        return new RandomClassConfig();
    }

    /**
     * With no config, every policy check in this class returns true.
     */
    public boolean isPolicyAllowed() {
        if (config == null) {
            return true;
        }
        return config.getFlag();
    }

    public boolean isFullWindow() {
        return settings != null && settings.isFullWindow();
    }

    public boolean isConfigured() {
        if (settings == null) {
            return false;
        }
        return settings.isConfigured();
    }

    public long getInterval() {
        return settings == null ? 0 : settings.getInterval();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isPaused() {
        return settings == null ? false : settings.isPaused();
    }

    public PlacementOptions getRule() {
        if (settings.getRule() == null) {
            return createDefaultRule();
        }

        return settings.getRule();
    }

    /**
     * Returns a new default record each time settings is null or has nothing under this id;
     * nothing is cached.
     */
    public RandomClassConfig getRecord(int id) {
        if (settings == null || settings.getRecord(id) == null) {
            return createRecord();
        }
        return settings.getRecord(id);
    }

    public boolean init(Context context) {
        // The class lock keeps two callers from both running the first-time setup.
        synchronized (CoreManager.class) {
            // Later calls return true without replacing the stored context.
            if (initialized) {
                return true;
            }

            // Stored before the callback check, so getContext returns this context even when init
            // then fails.
            this.context = context;
            // Without a callback init fails and stays uninitialized, so a later call can retry.
            if (adCallback == null) {
                return false;
            }
            initialized = true;

            if (paramsProvider != null) {
                PrefsHelper.saveParams(paramsProvider.getParams());
            }

            // The timestamp is written only when the key is missing, so later runs keep the first
            // recorded time.
            if (!PrefsHelper.contains(context, "2fhfh3424DhfhfDFDSF")) {
                PrefsHelper.putLong(context, "2fhfh3424DhfhfDFDSF", System.currentTimeMillis());
            }

            // Call getInstance to warm up the singleton
            AdManager.getInstance();

            // Runs last, after the flag, params and timestamp are in place.
            StartupHelper.start(context);

            return true;
        }
    }

    public boolean isDefaultPolicy() {
        if (config == null) {
            return true;
        }
        return config.isDefault();
    }

    public boolean checkPolicy(boolean value, String target) {
        if (config == null) {
            return true;
        }
        return config.putFlag(value, target);
    }

    public void setOption(int type, boolean enabled) {
        if (adCallback != null) {
            adCallback.setOption(type, enabled);
        }
    }

    public void requestAction(int type, AdDismissReason reason) {
        if (adCallback != null) {
            adCallback.requestAction(type, reason);
        }
    }

    public void showBanner(int type, View adView, LinearLayout bannerLayout, Activity parent) {
        if (adCallback != null) {
            adCallback.showBanner(type, adView, bannerLayout, parent);
        }
    }

    /**
     * May be called again to replace the callback; a null makes every forwarded call a no-op.
     */
    public void setCallback(AdListener2 value) {
        adCallback = value;
    }

    public boolean checkPolicyTimed(String target, long timeMillis) {
        if (config == null) {
            return true;
        }
        return config.isExpired(target, timeMillis);
    }

    public boolean checkDisplayPolicy(boolean value, String target) {
        if (config == null) {
            return true;
        }
        return config.setFlag(value, target);
    }

    /**
     * Reports false when no callback is set.
     */
    public boolean isFeatureEnabled(int type) {
        if (adCallback == null) {
            return false;
        }
        return adCallback.isFeatureEnabled(type);
    }

    public void setSettings(ScreenSettings value) {
        settings = value;
    }

    public String getAppId() {
        return appId;
    }

    public void scheduleAction(long startDelayedMillis, int type, AdDismissReason reason) {
        if (adCallback != null) {
            adCallback.scheduleAction(startDelayedMillis, type, reason);
        }
    }
}
