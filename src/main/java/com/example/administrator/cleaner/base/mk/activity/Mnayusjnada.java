/*
 * Reuses NoFationActivity's battery screen, passing each touch to DetectTouchUtils with a fixed
 * tag before the inherited override, which reports it too.
 */
package com.example.administrator.cleaner.base.mk.activity;

import android.view.MotionEvent;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class Mnayusjnada extends NoFationActivity {


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("butterknife",ev);
        return super.dispatchTouchEvent(ev);
    }

}
