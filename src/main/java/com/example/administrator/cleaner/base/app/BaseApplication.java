/*
 * Holds the process-wide instance and runs start-up in a fixed order in onCreate. The order is
 * preferences, analytics, then CoreManager with its callback and settings, then the remote
 * configuration and referrer tracker, then keep-alive. Subclasses add work through the empty
 * hooks, each called once at its point in that order.
 */
package com.example.administrator.cleaner.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.example.administrator.cleaner.Analytics;
import com.example.administrator.cleaner.CoreManager;
import com.example.administrator.cleaner.PreferencesManager;
import com.example.administrator.cleaner.ReferrerTracker;
import com.example.administrator.cleaner.RemoteConfigManager;
import com.memory.cleaner.master.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the application class: holds the process-wide instance and starts the parts that
 * nothing else starts, between the hooks that the application overrides.
 */
public abstract class BaseApplication extends Application {
    private static BaseApplication instance;

    /**
     * Public and assigned outside this class; KeepAliveHelper calls get on it, so it must be set
     * before a charging event arrives.
     */
    public WeakReference<Activity> lastActivityRef;

    /**
     * Weak references, so registering an activity does not keep it in memory; this class only ever
     * adds entries.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Null until onCreate runs; every static getter assumes onCreate has set instance.
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public void registerActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onCreate() {
        // Set first, so the parts started below can already reach the context through the static
        // getters.
        instance = this;
        super.onCreate();
        onPreInit();
        // Preferences are set up before every part started after them.
        PreferencesManager.getInstance().init(this);
        Analytics.init(this, getString(R.string.flurry_api_key));
        // The callback and settings are handed over before init, so CoreManager has both from its
        // start.
        CoreManager.getInstance().setCallback(new ExternalScreenCallback(this));
        CoreManager.getInstance().setSettings(new RemoteScreenSettings());
        CoreManager.getInstance().init(this);
        onConfigure();
        RemoteConfigManager.getInstance();
        ReferrerTracker.getInstance();
        onPostInit();
        // Empty here; a subclass overrides it to start the background parts.
        initKeepAlive();
        onAppStart();
    }

    protected void onPreInit() {
    }

    protected void onConfigure() {
    }

    protected void onPostInit() {
    }

    protected void onAppStart() {
    }

    protected void initKeepAlive() {
    }
}
