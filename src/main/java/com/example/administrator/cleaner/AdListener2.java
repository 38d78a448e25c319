/*
 * Callback contract that CoreManager forwards its ad calls to; while no listener is set,
 * CoreManager skips each call and reports every feature as disabled.
 */
package com.example.administrator.cleaner;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public interface AdListener2 {

    void setOption(int type, boolean enabled);
    void requestAction(int type, AdDismissReason reason);
    void showBanner(int type, View adView, LinearLayout container, Activity activity);
    boolean isFeatureEnabled(int type);

    void scheduleAction(long delayMillis, int type, AdDismissReason reason);
}
