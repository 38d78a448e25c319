/*
 * Splash screen variant that reports each touch to DetectTouchUtils before passing the event to
 * SplashActivity's normal dispatch.
 */
package com.example.administrator.cleaner.base.activity;

import android.view.MotionEvent;

import com.example.administrator.cleaner.activity.SplashActivity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class FbExampleActivity extends SplashActivity {
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
