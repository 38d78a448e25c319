/*
 * A preload task whose listener can be supplied later; setListener stores it in the inherited
 * callback field and then starts the task.
 */
package com.example.administrator.cleaner;

import android.content.Context;

public class ListenerAdLoader extends AdPreloadTask {

    public ListenerAdLoader(Context context, AdLayoutProvider placement, AdLoadListener<AdPreloadTask> listener) {
        super(context, placement, listener);
    }

    public void setListener(AdLoadListener<AdPreloadTask> listener) {
        callback = listener;
        super.start();
    }
}
