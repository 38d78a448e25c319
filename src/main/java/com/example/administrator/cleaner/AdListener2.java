package com.example.administrator.cleaner;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Callback that CoreManager forwards ad calls to; CoreManager.init fails until one is set.
 */
public interface AdListener2 {

    void setOption(int id, boolean value);
    void requestAction(int in, AdDismissReason out);
    void showBanner(int in, View b, LinearLayout container, Activity out);
    boolean isFeatureEnabled(int in);

    void scheduleAction(long interval, int in, AdDismissReason out);
}
