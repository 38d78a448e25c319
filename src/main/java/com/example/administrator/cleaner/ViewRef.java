/*
 * WeakReference to a View; holding it does not keep the view reachable.
 */
package com.example.administrator.cleaner;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference<View> {
    public ViewRef(View ref) {
        super(ref);
    }
}
