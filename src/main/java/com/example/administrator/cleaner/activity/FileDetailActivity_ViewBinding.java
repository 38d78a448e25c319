/*
 * Connects the activity's two annotated fields to their views in the given source view, failing if
 * a view is missing or has the wrong type. unbind nulls those fields and throws if it is called a
 * second time.
 */
package com.example.administrator.cleaner.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.memory.cleaner.master.R;

public class FileDetailActivity_ViewBinding implements Unbinder {
    private FileDetailActivity target;

    @UiThread
    public FileDetailActivity_ViewBinding(FileDetailActivity target, View source) {
        this.target = target;

        target.mViewSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'mViewSelectAll'", CheckBox.class);
        target.mTvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'mTvClean'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileDetailActivity target = this.target;
        // A cleared target marks this binder as already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewSelectAll = null;
        target.mTvClean = null;
    }
}
