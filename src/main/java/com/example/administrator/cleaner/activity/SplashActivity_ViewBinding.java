/*
 * Connects SplashActivity's mTvProgress field to the tv_loading view on construction and clears it
 * again on unbind.
 */
package com.example.administrator.cleaner.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.memory.cleaner.master.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Fails if tv_loading is missing from the layout or is not a TextView.
        target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvProgress'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind fails because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTvProgress = null;
    }
}
