/*
 * Reuses CCleanDetailActivity, passing each touch to DetectTouchUtils with a fixed tag before the
 * superclass handles it.
 */
package com.example.administrator.cleaner.base.mk.activity;

import android.view.MotionEvent;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class ReadListActs extends CCleanDetailActivity {


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("butterknife",ev);
        return super.dispatchTouchEvent(ev);
    }

}
