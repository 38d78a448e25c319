/*
 * Keeps process-wide ad settings in one lazily created instance: the application context, the
 * AdCache config, the AdFactory and a current activity. getAdFactory falls back to a
 * DefaultAdFactory when none was set. goBack forwards a back press to the held activity, and
 * releaseCallbacks(true) clears it.
 */
package com.example.administrator.cleaner;

import android.app.Activity;
import android.content.Context;

public class AdManager {
    private static AdManager instance;
    private Context appContext;
    private AdCache adConfig;
    private AdFactory adFactory;
    private Activity currentActivity;

    private AdManager() {
    }

    public Context getAppContext() {
        return appContext;
    }

    public static AdManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }

        return instance;
    }


    public AdFactory getAdFactory() {
        // Created on first use; a later setAdFactory replaces it.
        if (null == adFactory) {
            adFactory = new DefaultAdFactory();
        }
        return adFactory;
    }

    public void setAdConfig(AdCache adConfig) {
        this.adConfig = adConfig;
    }


    public AdCache getAdConfig() {
        return adConfig;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public void setAdFactory(AdFactory adFactory) {
        this.adFactory = adFactory;
    }


    /**
     * Drops the screen that a click would leave, so no pending goBack acts on it.
     */
    public void releaseCallbacks(boolean release) {
        if (release) {
            currentActivity = null;
        }
    }

    public void goBack() {
        // Does nothing when no activity is held.
        if (currentActivity != null) {
            currentActivity.onBackPressed();
        }
    }
}
