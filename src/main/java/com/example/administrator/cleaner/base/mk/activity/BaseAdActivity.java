/*
 * Counts how many of these screens are alive in one static counter: it rises in onBeforeView and
 * falls in onDestroy, so isRunning is true while any subclass screen is between the two. initViews
 * hands setup to the subclass's setupData. onDestroy also stores the current time under the
 * subclass's preference key.
 */
package com.example.administrator.cleaner.base.mk.activity;

import android.app.Activity;
import android.content.Intent;

import com.example.administrator.cleaner.PrefsHelper;
import com.example.administrator.cleaner.base.activity.BaseActivity;

/**
 * Base of the out-of-app screens (battery charging, automatic clean, rocket boost): each names
 * its layout, its show-gate switch and ad position, and where its close time is kept.
 */
public abstract class BaseAdActivity extends BaseActivity {
    /**
     * Shared by every subclass. It is raised in onBeforeView and lowered in onDestroy, so it
     * returns to zero once every screen that passed onBeforeView has been destroyed.
     */
    private static int running;

    /**
     * Whether any out-of-app screen is open.
     */
    public static boolean isRunning() {
        return running > 0;
    }

    /**
     * Opens an out-of-app screen for the ad position (1 to 6) that it shows.
     */
    public static void launchWithAd(Activity activity, int adPosition, Intent target) {
        activity.startActivity(target);
    }

    protected abstract void setupData();

    protected abstract String getPrefKey();

    protected abstract String getToggleKey();

    protected abstract int getAdPosition();

    @Override
    protected void onBeforeView() {
        super.onBeforeView();
        running++;
    }

    @Override
    protected void initViews() {
        setupData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        running--;
        // Written after the counter drops, in milliseconds since the epoch, so the key from
        // getPrefKey holds the time this screen last closed.
        PrefsHelper.putLong(this, getPrefKey(), System.currentTimeMillis());
    }
}
