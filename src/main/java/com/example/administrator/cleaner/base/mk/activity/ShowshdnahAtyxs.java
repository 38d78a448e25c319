/*
 * Opens the finished-task result page from any Context and passes the Task as a Parcelable extra.
 * Each touch is reported to DetectTouchUtils before normal dispatch.
 */
package com.example.administrator.cleaner.base.mk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.example.administrator.cleaner.base.activity.TaskFinishedActivity;
import com.example.administrator.cleaner.base.pojo.Task;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

/**
 * The result page of a task finished in the background, opened from outside the app.
 */
public class ShowshdnahAtyxs extends TaskFinishedActivity {
    public static void start(Context context, Task task) {
        Intent intent = new Intent(context, ShowshdnahAtyxs.class);
        // Needed because the Context need not be an Activity, and Android rejects starting an
        // activity from a non-activity context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("result_data", task);
        startActivityFromContext(context, intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Called before the superclass dispatch, so every event is reported whether or not a view
        // later consumes it.
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }
}
