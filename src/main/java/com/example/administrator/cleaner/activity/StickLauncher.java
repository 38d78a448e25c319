/*
 * Runnable posted by SplashActivity in stick mode: starts the activity class named in the
 * "stick_class" extra through BaseAdActivity.launchWithAd, then always finishes the splash.
 */
package com.example.administrator.cleaner.activity;

import android.content.Intent;

import com.example.administrator.cleaner.base.mk.activity.BaseAdActivity;

class StickLauncher implements Runnable {

    final SplashActivity activity;

    StickLauncher(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(activity, Class.forName(activity.getIntent().getStringExtra("stick_class")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseAdActivity.launchWithAd(activity, activity.getIntent().getIntExtra("stick_type", 1), intent);
        } catch (Exception ignore) {}
        activity.finish();
    }
}
